// Stand-in for the native ad request built from xp. It is never sent, so nothing is kept.
package d.c.b.a.g.a;

public class yp {
    public yp(xp builder) {
    }
}
