// Stand-in for the Facebook banner view: AdView(context, placement id, size), then
// loadAd(buildLoadAdConfig().withAdListener(listener).build()). No network can be reached: every
// load answers "no fill" later on the main thread through the listener's onError(this, error), and
// the view stays empty (a FrameLayout, so it takes no height).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        AdError.answerNoFill(this, config.listener);
    }

    // The load settings; it is also its own builder.
    public static class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
