// Stand-in for the adapter creator AdManager passes to ln.
package d.c.b.a.g.a;

public class n10 {
}
