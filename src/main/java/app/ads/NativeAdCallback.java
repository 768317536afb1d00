/*
 * Carries the AdManager and the target layout into an AdMob native ad loader; it declares nothing
 * beyond these two fields.
 */
package app.ads;

import android.widget.LinearLayout;

public final class NativeAdCallback implements d.c.b.a.a.a0.b_2.c_2 {
    public final AdManager adManager;
    public final LinearLayout layout;

    public NativeAdCallback(AdManager adManager, LinearLayout layout) {
        this.adManager = adManager;
        this.layout = layout;
    }

}
