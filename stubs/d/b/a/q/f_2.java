// Stand-in for the image loader's request options: n(transformation, boolean) returns the
// options; transformations are not applied.
package d.b.a.q;

public class f_2 {
    public f_2 n(Object transformation, boolean enabled) {
        return this;
    }
}
