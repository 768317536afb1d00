// Stand-in for the client factory AdManager reads from pn.f.b and passes to ln.
package d.c.b.a.g.a;

public class nn {
}
