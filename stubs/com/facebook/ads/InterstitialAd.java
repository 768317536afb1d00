// Stand-in for the Facebook interstitial: InterstitialAd(context, placement id), then
// loadAd(buildLoadAdConfig().withAdListener(listener).build()); show() shows a loaded one. No network
// can be reached: every load answers "no fill" later on the main thread through the listener's
// onError(this, error), so there is never one to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        AdError.answerNoFill(this, config.listener);
    }

    public boolean show() {
        return false;
    }

    // The load settings; it is also its own builder.
    public static class InterstitialLoadAdConfig {
        private AbstractAdListener listener;

        public InterstitialLoadAdConfig withAdListener(AbstractAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
