/*
 * Registers itself for the application's activity lifecycle events and starts one ad request, both
 * in the constructor. The success callback stores the returned object in appOpenAd. Whenever any
 * activity starts, the manager hands that object a new AppOpenCallback tied to itself and passes
 * it the activity. It skips this while isAdShowing is set or nothing has loaded. The other
 * lifecycle hooks do nothing.
 */
package snap.touch.lock.screen.phototouchpass.admanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import d.c.b.a.a.f_2;
import d.c.b.a.a.m;

import app.ads.AppOpenCallback;
import app.ads.AdManager;

/**
 * Loads an AdMob app-open ad and shows it when one of the app's screens comes to the front.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance shares it; while it is true, onActivityStarted does nothing.
     */
    public static boolean isAdShowing = false;
    /**
     * The loaded ad, null while none is loaded.
     */
    public d.c.b.a.a.y.a appOpenAd;
    public final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        // The ad unit comes from AdManager.adModel.adOpen, so adModel must be set before this
        // constructor runs.
        d.c.b.a.a.y.a.a(application, AdManager.adModel.adOpen, new f_2(new f_2.a()), new d.c.b.a.a.y.b_2() {
            @Override
            public void a(m loadAdError) {
                // A failed load is only logged: appOpenAd keeps its previous value and no retry
                // starts here.
                Log.e("print", "app open: " + loadAdError.b);
            }

            @Override
            public void b(Object ad) {
                appOpenAd = (d.c.b.a.a.y.a) ad;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!isAdShowing && appOpenAd != null) {
            appOpenAd.b(new AppOpenCallback(this));
            appOpenAd.d(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
