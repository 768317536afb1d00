// Stand-in for the client factory LockHelper reads from pn.f.b and passes to ln.
package d.c.b.a.g.a;

public class nn {
}
