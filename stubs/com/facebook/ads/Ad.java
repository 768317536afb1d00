// Stand-in for the Facebook ad type the listeners receive: NativeAd, InterstitialAd and AdView.
package com.facebook.ads;

public interface Ad {
}
