/*
 * Loads and shows ads from AdMob and Facebook, taking the primary network from the static
 * adNetwork and the unit ids from the static adModel; both must be set before any method runs.
 * Interstitials start at showAd, which stores placement and index, and their paths end in
 * callback.onAdFinished when the ad is dismissed, fails or has no unit id. Banners and native ads
 * go through loadAdMobBanner and loadNativeAd, which pick the primary network. A failed load on
 * the primary network tries the other network once: each fallback first checks that the failed
 * network was the primary, so a failure on the secondary ends the chain instead of bouncing back.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.material.button.MaterialButton;

import d.c.b.a.a.k;
import d.c.b.a.a.m;
import app.screen.util.LockPreferences;
import d.c.b.a.g.a.go;
import d.c.b.a.g.a.hq;
import d.c.b.a.g.a.iq;
import d.c.b.a.g.a.km;
import d.c.b.a.g.a.ln;
import d.c.b.a.g.a.n10;
import d.c.b.a.g.a.nn;
import d.c.b.a.g.a.pn;
import d.c.b.a.g.a.q40;
import d.c.b.a.g.a.rm;
import d.c.b.a.g.a.xp;
import d.c.b.a.g.a.yp;

import java.util.ArrayList;
import java.util.List;

import snap.touch.lock.screen.phototouchpass.R;
import snap.touch.lock.screen.phototouchpass.model.AdModel;

public class AdManager {
    public Activity activity;
    /**
     * Interstitial paths report here, but only the two-argument constructor sets it; banner and
     * native loads never use it.
     */
    public ResultListener callback;
    /**
     * Set by showAd and read later by the listeners and by InterstitialCallback when they report
     * the result.
     */
    public int adIndex;
    public String placement;
    /**
     * Most recent Facebook native ad; onAdLoaded compares against it to drop responses from
     * earlier requests.
     */
    public NativeAd nativeAd;
    public d.c.b.a.a.a0.b_2 googleNativeAd;
    /**
     * Static unit ids shared by all instances; AppBaseApplication polls it until it is non-null.
     */
    public static AdModel adModel;
    /**
     * Compared case-insensitively against "admob" and "facebook" to pick the primary network.
     */
    public static String adNetwork;
    public InterstitialAd interstitialAd;
    public LoadingDialog.LoadingDialogBuilder loadingDialog;


    public AdManager(Activity activity) {
        this.activity = activity;
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(activity);

    }
    public AdManager(Activity activity, ResultListener callback) {
        this.activity = activity;
        this.callback = callback;
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(activity);

    }
    /**
     * Requests an AdMob interstitial and hands it the activity as soon as it loads. A null or
     * empty unit id means no request is made, and the caller goes on at once.
     */
    public final void loadAdMobInterstitial() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        d.c.b.a.a.f_2.a requestBuilder = new d.c.b.a.a.f_2.a();
        requestBuilder.a(AdMobAdapter.class, extras);
        d.c.b.a.a.f_2 build = new d.c.b.a.a.f_2(requestBuilder);

        String adMobInter = adModel.adMobInter;
        if(adMobInter!=null&&!adMobInter.equals("")){
            // The dialog stays up until a load callback, or InterstitialCallback after the ad
            // loads, dismisses it.
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            d.c.b.a.a.y.a.a(this.activity, adModel.adMobInter, build, new d.c.b.a.a.y.b_2() {
                @Override
                public void a(m loadAdError) {
                    Log.e("print", loadAdError.b);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // When AdMob is primary, Facebook is tried next; when Facebook was primary,
                    // this load was already its fallback, so the flow ends.
                    if(adNetwork.equalsIgnoreCase("admob")){
                        loadFacebookInterstitial();
                    }else {
                        callback.onAdFinished(placement, adIndex);
                    }
                }
                @Override
                public void b(Object ad) {
                    // From here InterstitialCallback, which holds this manager, carries the flow
                    // on and reports the result.
                    d.c.b.a.a.y.a loadedAd = (d.c.b.a.a.y.a) ad;
                    loadedAd.d(activity);
                    loadedAd.b(new InterstitialCallback(AdManager.this));
                }
            });
        } else {
            callback.onAdFinished(placement, adIndex);
        }
    }

    /**
     * Loads the AdMob banner when AdMob is primary, or a Facebook banner when Facebook is primary.
     * Any other network value loads nothing.
     */
    public void loadAdMobBanner(LinearLayout layout) {
        // adNetwork must be non-null here; unlike showAd, this method has no catch.
        if(adNetwork.equalsIgnoreCase("admob")) {
            loadGoogleBanner(layout);
        }else if(adNetwork.equalsIgnoreCase("facebook")){
            loadFacebookBanner(layout);
        }

    }
    /**
     * Builds an anchored adaptive AdMob banner sized to the screen width. Facebook's banner falls
     * back to this one, so it must not go through loadAdMobBanner, which would pick Facebook again.
     */
    public final void loadGoogleBanner(LinearLayout layout) {
        k adView = new d.c.b.a.a.i(this.activity);
        adView.setAdUnitId(adModel.adMobBanner);
        // Clearing first stops repeated loads from stacking views, and removes a failed Facebook
        // banner when this is its fallback.
        layout.removeAllViews();
        layout.addView(adView);
        Display defaultDisplay = this.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        Context context = this.activity;
        // Width in dp: for example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);

        // Anchored adaptive banner size: height is capped at 15% of the screen height and 90dp
        Resources resources;
        DisplayMetrics screenMetrics;
        Configuration configuration;
        int screenHeight;
        // The screen height in dp comes from the application's resources when they are available;
        // a null anywhere along the chain leaves -1 as the marker.
        if (context != null && (resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
                .getResources()) != null && (screenMetrics = resources.getDisplayMetrics()) != null
                && (configuration = resources.getConfiguration()) != null) {
            screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        } else {
            screenHeight = -1;
        }
        d.c.b.a.a.g adSize;
        if (screenHeight == -1) {
            adSize = d.c.b.a.a.g.q;
        } else {
            // Example: a 360 x 640 dp screen gives maxHeight min(90, 96) = 90; 360 falls in the
            // last branch, giving round(56.25) = 56, which lies within 50 to 90, so the banner is
            // 360 x 56.
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int adHeight;
            // Widths above 655 scale the 728x90 ratio, widths of 527 to 632 scale 468x60, and
            // widths up to 432 scale 320x50; widths of 633 to 655 get a fixed 81 and widths of 433
            // to 526 a fixed 68.
            if (adWidth > 655) {
                adHeight = Math.round((adWidth / 728.0F) * 90.0F);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round((adWidth / 468.0F) * 60.0F);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round((adWidth / 320.0F) * 50.0F);
            }
            // The floor of 50 is applied after the cap, so on a 300 dp tall screen the cap of 45
            // gives way to 50.
            adSize = new d.c.b.a.a.g(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
        }
        adSize.d_4 = true;
        adView.setAdSize(adSize);
        // BannerAdListener keeps the same layout so that a failure can retry Facebook in place
        // when AdMob is primary.
        adView.setAdListener(new BannerAdListener(this, layout));
        d.c.b.a.a.f_2.a requestBuilder = new d.c.b.a.a.f_2.a();
        adView.a(new d.c.b.a.a.f_2(requestBuilder));
    }
    /**
     * Like loadAdMobBanner, any other adNetwork value loads nothing, and the chosen loader falls
     * back to the other network once on error.
     */
    public void loadNativeAd(Context context, LinearLayout layout,NativeAdLayout nativeAdLayout) {
        if(adNetwork.equalsIgnoreCase("admob")){
            loadGoogleNativeAd(context,layout,nativeAdLayout);
        }else if(adNetwork.equalsIgnoreCase("facebook"))
        {
            loadFacebookNativeAd(context,layout,nativeAdLayout);
        }
    }
    /**
     * Uses activity, not the context parameter, to build the loader; context and nativeAdLayout
     * are only passed on to the Facebook fallback.
     */
    public final void loadGoogleNativeAd(Context context, LinearLayout layout,NativeAdLayout nativeAdLayout) {
        String nativeAdId= adModel.adMobNative;
        LockPreferences.checkNotNull(activity, "context cannot be null");
        nn clientFactory = pn.f.b;
        n10 adapterCreator = new n10();
        go loaderBuilder = (go)(new ln(clientFactory, activity, nativeAdId, adapterCreator)).d(activity, false);
        NativeAdCallback loadedListener = new NativeAdCallback(this, layout);
        // Each RemoteException below is logged and building goes on, so a failed listener
        // registration still leaves a loader that sends the request.
        try {
            loaderBuilder.M2(new q40(loadedListener));
        } catch (RemoteException e) {
            d.c.b.a.c.a.Q3("Failed to add google native ad listener", e);
        }

        d.c.b.a.a.c_2 adListener = new d.c.b.a.a.c_2() {
            @Override
            public void c(m errorCode) {
                Log.e("print", "onAdFailedToLoad: " + errorCode.b);

                // Only an AdMob-primary app falls back to Facebook; when this load was Facebook's
                // fallback, the failure is only logged.
                if(adNetwork.equalsIgnoreCase("admob")){
                    loadFacebookNativeAd(context,layout,nativeAdLayout);
                }
            }
        };
        try {
            loaderBuilder.j1(new km(adListener));
        } catch (RemoteException e) {
            d.c.b.a.c.a.Q3("Failed to set AdListener.", e);
        }

        d.c.b.a.a.e_2 adLoader;
        try {
            // If building throws, adLoader is made around new hq(new iq()) instead, so it is never
            // null when the load below runs.
            adLoader = new d.c.b.a.a.e_2(activity, loaderBuilder.b(), rm.a);
        } catch (RemoteException e) {
            d.c.b.a.c.a.A3("Failed to build AdLoader.", e);
            iq emptyLoader = new iq();
            adLoader = new d.c.b.a.a.e_2(activity, new hq(emptyLoader), rm.a);
        }

        xp requestBuilder = new xp();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        yp request = new yp(requestBuilder);

        try {
            // A RemoteException here is only logged; nothing in this method retries.
            adLoader.c.Z(adLoader.a_4.a(adLoader.b, request));
        } catch (RemoteException e) {
            d.c.b.a.c.a.A3("Failed to load ad.", e);
        }

    }
    /**
     * Shows an interstitial only on every other call. adCycle is static, so the count is shared by
     * all AdManager instances. On call 1, the cycle is 0, so an ad loads and the cycle becomes 1.
     * On call 2, the cycle resets to 0 and the caller finishes at once. Placement and index are
     * stored first because the ad callbacks report them later.
     */
    public void showAd(String placement, int adIndex) {
        this.placement = placement;
        this.adIndex = adIndex;
        try {
            // A null adNetwork throws here and lands in the catch, which still ends the flow.
            String network = adNetwork.toLowerCase();
            if (AppBaseApplication.adCycle == 0) {
                // Any value other than admob, not only facebook, goes to the Facebook
                // interstitial.
                if (network.equalsIgnoreCase("admob")) {
                    loadAdMobInterstitial();
                } else{
                    loadFacebookInterstitial();
                }
                // The cycle advances as soon as the load starts, so a failed or skipped ad still
                // uses up its turn.
                AppBaseApplication.adCycle = AppBaseApplication.adCycle + 1;
                return;
            }
            AppBaseApplication.adCycle = 0;
            callback.onAdFinished(this.placement, adIndex);
        } catch (Exception unused) {
            callback.onAdFinished(this.placement, adIndex);
        }
    }

    public final void loadFacebookNativeAd(Context context, LinearLayout layout,NativeAdLayout nativeAdLayout) {
        // The field is replaced on each call, so onAdLoaded can tell this request from earlier
        // ones.
        nativeAd = new NativeAd(this.activity, adModel.fbNative);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // AdMob is tried only when Facebook is primary, mirroring the AdMob error
                // listener, so the two never loop.
                if(adNetwork.equalsIgnoreCase("facebook")){
                    loadGoogleNativeAd(context,layout,nativeAdLayout);
                }
            }
            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Only nativeAdLayout is filled; layout is used only by the AdMob fallback.
                inflateAd(nativeAd,nativeAdLayout);
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
    private void inflateAd(NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        // Detaches the ad from views registered by an earlier inflate before it is bound to new
        // ones.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Add the Ad view into the ad container.
        View adView = inflater.inflate(R.layout.ad_fb_unit, nativeAdLayout, false);
        // Inflated without attaching and then added; the container is not cleared first, so each
        // call adds another ad view.
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // Clears AdChoices views left by an earlier bind, then puts this one first.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        // The cast requires the layout to use a MaterialButton for this id.
        Button nativeAdCallToAction = (MaterialButton) adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title, call to action and icon take clicks; the body and social context are not
        // in the list.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIcon);


        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
    public final void loadFacebookInterstitial() {
        if(adModel.fbInter!=null&&!adModel.fbInter.equals("")) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            // Kept in a field so onAdLoaded can show it; each call replaces it.
            interstitialAd = new InterstitialAd(this.activity, adModel.fbInter);
            AbstractAdListener listener = new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    Log.e("print", "onError: " + adError.getErrorMessage());
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // AdMob is tried only when Facebook is primary; when this was AdMob's
                    // fallback, a second failure ends the flow.
                    if (adNetwork.equalsIgnoreCase("facebook")) {
                        loadAdMobInterstitial();
                    } else{
                        callback.onAdFinished(placement, adIndex);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // The ad shows as soon as it loads; the caller is told only later, when the ad
                    // is dismissed.
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    super.onAdClicked(ad);
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    super.onInterstitialDisplayed(ad);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    // The dialog already closed on load; LoadingDialog.dismiss checks isShowing,
                    // so this second call does nothing.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    callback.onAdFinished(placement, adIndex);
                }
            };
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(listener).build();
            interstitialAd.loadAd(loadAdConfig);
        } else {
            callback.onAdFinished(placement, adIndex);
        }
    }
    public final void loadFacebookBanner(LinearLayout layout) {
        // A fixed 50-high banner added to layout without clearing what is already there.
        AdView adView = new AdView(this.activity, adModel.fbBanner, AdSize.BANNER_HEIGHT_50);
        layout.addView(adView);
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // AdMob is tried only when Facebook is primary; loadGoogleBanner removes this view
                // from the layout first.
                if(adNetwork.equalsIgnoreCase("facebook")){
                    loadGoogleBanner(layout);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(listener).build();
        adView.loadAd(loadAdConfig);
    }

}
