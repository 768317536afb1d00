/*
 * AdMob banner listener built by AdManager.loadGoogleBanner, holding the same layout so that a
 * failure can be retried in place.
 */
package app.ads;

import android.widget.LinearLayout;

import d.c.b.a.a.c_2;
import d.c.b.a.a.m;

public class BannerAdListener extends c_2 {

    public final AdManager adManager;
    public final LinearLayout layout;

    public BannerAdListener(AdManager adManager, LinearLayout layout) {
        this.adManager = adManager;
        this.layout = layout;
    }

    @Override
    public void c(m errorCode) {
        // Only an AdMob-primary app falls back to Facebook; when this banner was Facebook's
        // fallback, the failure ends the chain. Every other event is ignored.
        if(AdManager.adNetwork.equalsIgnoreCase("admob")){
            this.adManager.loadFacebookBanner(layout);
        }
    }

    @Override
    public void d() {

    }

    @Override
    public void e() {
    }

    @Override
    public void b() {

    }

    @Override
    public void u() {
    }

    @Override
    public void g() {
    }
}
