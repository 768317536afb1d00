// Stand-in for the image loader's transition handed to a target with the resource: the loader
// passes none (null).
package d.b.a.q.k;

public interface b_2 {
}
