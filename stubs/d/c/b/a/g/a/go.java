// Stand-in for the AdMob native loader builder that ln.d(..) gives: M2(q40) adds the loaded
// listener, j1(km) sets the ad listener, b() builds the loader (an hq) that keeps that listener.
// No native ad ever loads, so the loaded listener is not kept.
package d.c.b.a.g.a;

import android.os.RemoteException;

public class go {
    private km listener;

    public void M2(q40 loadedListener) throws RemoteException {
    }

    public void j1(km listener) throws RemoteException {
        this.listener = listener;
    }

    public hq b() throws RemoteException {
        hq loader = new hq(new iq());
        loader.listener = listener;
        return loader;
    }
}
