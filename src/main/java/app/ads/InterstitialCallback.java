/*
 * Drives the AdMob interstitial after it loads, reading placement, adIndex and callback from the
 * owning AdManager, so showAd and the two-argument constructor must have set them before the load.
 */
package app.ads;

import d.c.b.a.a.l;

/**
 * Handles full-screen AdMob ad events for AdManager. Every event closes the loading dialog first.
 */
public class InterstitialCallback extends l {
    public final AdManager owner;

    public InterstitialCallback(AdManager obj) {
        this.owner = obj;
    }

    @Override
    public void c() {
        LoadingDialog.LoadingDialogBuilder loadingDialog = this.owner.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void b(d.c.b.a.a.a adError) {
        LoadingDialog.LoadingDialogBuilder loadingDialog = this.owner.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // b tries Facebook only when AdMob is primary; otherwise this ad was the fallback, and the
        // flow ends.
        if(AdManager.adNetwork.equalsIgnoreCase("admob")){
            this.owner.loadFacebookInterstitial();
        }else {
            owner.callback.onAdFinished(owner.placement, owner.adIndex);
        }
    }

    @Override
    public void a() {
        LoadingDialog.LoadingDialogBuilder loadingDialog = this.owner.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // a ends the flow normally; c only closes the dialog and reports nothing.
        owner.callback.onAdFinished(owner.placement, owner.adIndex);
    }

}
