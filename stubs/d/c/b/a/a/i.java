// Stand-in for the AdMob banner view AdManager creates; all of it is in k.
package d.c.b.a.a;

import android.content.Context;

public class i extends k {
    public i(Context context) {
        super(context);
    }
}
