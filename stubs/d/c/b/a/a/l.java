// Stand-in for the AdMob full-screen ad callback: c() when the ad is shown, b(a) when it fails to
// show, a() when it is dismissed.
package d.c.b.a.a;

public abstract class l {
    public void c() {
    }

    public void b(a error) {
    }

    public void a() {
    }
}
