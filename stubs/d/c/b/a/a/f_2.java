// Stand-in for the AdMob ad request, built from its builder f_2.a (a(adapter class, extras) adds
// network extras). No request is ever sent, so nothing is kept.
package d.c.b.a.a;

import android.os.Bundle;

public class f_2 {
    public f_2(a builder) {
    }

    public static class a {
        public void a(Class<?> adapter, Bundle extras) {
        }
    }
}
