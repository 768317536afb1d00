// Stand-in for the image loader's entry point: e(context), or c(context).e(activity), gives the
// request manager i that starts a load.
package d.b.a;

import android.app.Activity;
import android.content.Context;

public class b_2 {
    private static b_2 loader;

    private static synchronized b_2 get(Context context) {
        if (loader == null) loader = new b_2();
        return loader;
    }

    public static i e(Context context) {
        return new i(get(context), context);
    }

    public static Managers c(Context context) {
        return new Managers(get(context));
    }

    /** Hands out the request manager for a screen. */
    public static final class Managers {
        private final b_2 loader;

        Managers(b_2 loader) {
            this.loader = loader;
        }

        public i e(Activity activity) {
            return new i(loader, activity);
        }
    }
}
