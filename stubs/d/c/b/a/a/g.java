// Stand-in for the AdMob banner size: g(width, height) in dp, the fixed size q used when the screen
// can't be measured, and the flag d_4 the caller sets on an adaptive size. No banner is ever drawn,
// so the size itself is not kept.
package d.c.b.a.a;

public class g {
    public static final g q = new g(320, 50);
    public boolean d_4;

    public g(int width, int height) {
    }
}
