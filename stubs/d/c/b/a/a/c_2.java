// Stand-in for the AdMob ad listener of banners and native loaders: c(m) is a failed load; d(), e(),
// b(), u(), g() are the other ad events, which the callers leave empty. Here only c(m) is ever called.
package d.c.b.a.a;

public abstract class c_2 {
    public void c(m error) {
    }

    public void d() {
    }

    public void e() {
    }

    public void b() {
    }

    public void u() {
    }

    public void g() {
    }
}
