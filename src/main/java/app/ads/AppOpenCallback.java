/*
 * Tracks an AppOpenManager's full-screen ad through the static isAdShowing flag: c sets it, while
 * a clears the manager's ad, resets the flag and starts the next load; b ignores the error.
 */
package app.ads;

import d.c.b.a.a.l;

import snap.touch.lock.screen.phototouchpass.admanager.AppOpenManager;

public class AppOpenCallback extends l {
    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager obj) {
        this.appOpenManager = obj;
    }

    @Override
    public void c() {
        AppOpenManager.isAdShowing = true;
    }

    @Override
    public void b(d.c.b.a.a.a adError) {
    }

    @Override
    public void a() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isAdShowing = false;
        appOpenManager.loadAd();
    }

}
