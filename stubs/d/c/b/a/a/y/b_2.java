// Stand-in for the AdMob full-screen ad load callback: a(m) when the request fails, b(ad) with the
// loaded y.a. Here every request fails.
package d.c.b.a.a.y;

import d.c.b.a.a.m;

public abstract class b_2 {
    public void a(m error) {
    }

    public void b(Object ad) {
    }
}
