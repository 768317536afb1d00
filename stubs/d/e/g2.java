// Stand-in for the push service set up in AppBaseApplication: F(context) gives the setup g, whose
// a, b, c, e take the caller's settings and d() finishes it; n names the display type. Push can't
// be had here, so nothing is kept or sent.
package d.e;

import android.content.Context;

public class g2 {
    public static g F(Context context) {
        return new g();
    }

    public static class g {
        public void a(boolean value) {
        }

        public void b(boolean value) {
        }

        public void c(n display) {
        }

        public void e(boolean value) {
        }

        public void d() {
        }
    }

    public enum n {
        Notification
    }
}
