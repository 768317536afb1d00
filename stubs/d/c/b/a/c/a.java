// Stand-in for the ad SDK's static logger: Q3 and A3 log a message with its exception.
package d.c.b.a.c;

import android.util.Log;

public class a {
    public static void Q3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void A3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
