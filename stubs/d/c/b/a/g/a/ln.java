// Stand-in for the AdMob native loader setup: ln(client factory, context, ad unit id, adapter
// creator); d(context, flag) gives the builder (go).
package d.c.b.a.g.a;

import android.content.Context;

public class ln {
    public ln(nn clientFactory, Context context, String adUnitId, n10 adapterCreator) {
    }

    public go d(Context context, boolean flag) {
        return new go();
    }
}
