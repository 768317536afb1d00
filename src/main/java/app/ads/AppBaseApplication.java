package app.ads;

import android.app.Application;
import android.os.Handler;

import d.e.g2;

import snap.touch.lock.screen.phototouchpass.admanager.AppOpenManager;

public class AppBaseApplication extends Application {
    /**
     * Shared by every AdManager. It alternates between 0 and 1, so interstitials appear on every
     * other showAd call.
     */
    public static int adCycle = 0;
    public Handler handler;
    public void onCreate() {
        super.onCreate();
        g2.g builder = g2.F(this);
        builder.a(false);
        builder.c(g2.n.Notification);
        builder.e(true);
        builder.b(true);
        builder.d();
        c.r.e_2.e(this);
        // The Handler is created in onCreate on the main thread, so the polling below runs on the
        // main looper.
        handler = new Handler();
        waitForAdInit();

    }
    // Polls every second until the ad configuration is available, then starts the app-open ad manager
    public final void waitForAdInit() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Keeps retrying for as long as adModel is null. Each retry posts a new runnable
                // one second later.
                if (AdManager.adModel == null) {
                    waitForAdInit();
                } else {
                    new AppOpenManager(AppBaseApplication.this);
                    handler.removeCallbacks(this);
                }
            }
        }, 1000);
    }



}
