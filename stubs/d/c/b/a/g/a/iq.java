// Stand-in for the empty loader AdManager hands to hq when building the real one fails.
package d.c.b.a.g.a;

public class iq {
}
