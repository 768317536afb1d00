// Stand-in for the Facebook native ad listener: the ad listener plus the media download event.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
