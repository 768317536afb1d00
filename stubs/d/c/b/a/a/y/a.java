// Stand-in for the AdMob full-screen ad: static a(context, unit id, request, load callback) requests
// one, b(l) sets the show callback, d(Activity) shows it. No network can be reached: every request
// answers "no fill" later on the main thread through the load callback's a(m). An instance made
// with the constructor shows as a plain dialog saying "Ad": the callback's c() runs once it is
// shown, a() once it is dismissed.
package d.c.b.a.a.y;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import d.c.b.a.a.f_2;
import d.c.b.a.a.l;
import d.c.b.a.a.m;

public class a {
    private l callback;

    public a() {
    }

    public static void a(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.a(new m(3, "No fill")));
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        TextView text = new TextView(activity);
        text.setText("Ad");
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(text);
        dialog.setOnShowListener(shown -> {
            if (callback != null) {
                callback.c();
            }
        });
        dialog.setOnDismissListener(dismissed -> {
            if (callback != null) {
                callback.a();
            }
        });
        dialog.show();
    }
}
