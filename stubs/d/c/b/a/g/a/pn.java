// Stand-in for the holder of the client factory: pn.f.b.
package d.c.b.a.g.a;

public class pn {
    public static final pn f = new pn();
    public final nn b = new nn();
}
