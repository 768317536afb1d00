/*
 * Stores the SplashActivity it is built with; it adds no behaviour of its own.
 */
package app.ads;

import d.c.d.n.n;

import snap.touch.lock.screen.phototouchpass.admanager.SplashActivity;

public class SplashCallback implements n {
    public final SplashActivity splashActivity;

    public SplashCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

}
