// Stand-in for the multidex installer called from AppBaseApplication.onCreate: the platform's
// runtime loads every dex file itself, so there is nothing to do.
package c.r;

import android.content.Context;

public class e_2 {
    public static void e(Context context) {
    }
}
