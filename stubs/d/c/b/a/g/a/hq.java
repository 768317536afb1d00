// Stand-in for the AdMob native ad loader: Z(request) loads. No network can be reached: the request
// answers "no fill" later on the main thread through the ad listener go.j1 set. The fallback
// hq(new iq()) has no listener, and its Z does nothing.
package d.c.b.a.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import d.c.b.a.a.c_2;
import d.c.b.a.a.m;

public class hq {
    km listener;

    public hq(iq loader) {
    }

    public void Z(yp request) throws RemoteException {
        if (listener != null) {
            c_2 adListener = listener.adListener;
            new Handler(Looper.getMainLooper()).post(() -> adListener.c(new m(3, "No fill")));
        }
    }
}
