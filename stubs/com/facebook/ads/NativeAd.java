// Stand-in for the Facebook native ad: NativeAd(context, placement id), then
// loadAd(buildLoadAdConfig().withAdListener(listener).build()); the getters and view binding serve a
// loaded ad. No network can be reached: every load answers "no fill" later on the main thread through
// the listener's onError(this, error), so the getters have nothing to give.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) {
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        AdError.answerNoFill(this, config.listener);
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View adView, MediaView media, MediaView icon, List<View> clickable) {
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    // The load settings; it is also its own builder.
    public static class NativeLoadAdConfig {
        private NativeAdListener listener;

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
