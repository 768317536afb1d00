// Stand-in for the AdMob banner view base: setAdUnitId, setAdSize, setAdListener, and a(f_2) loads.
// No network can be reached: every load answers "no fill" later on the main thread through the
// listener's c(m), and the view stays empty.
package d.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class k extends FrameLayout {
    private c_2 listener;

    public k(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g size) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.c(new m(3, "No fill"));
            }
        });
    }
}
