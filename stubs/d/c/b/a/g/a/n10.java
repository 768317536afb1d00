// Stand-in for the adapter creator LockHelper passes to ln.
package d.c.b.a.g.a;

public class n10 {
}
