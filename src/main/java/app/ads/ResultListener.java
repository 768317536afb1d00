/*
 * Told the placement and index stored by showAd when an interstitial flow ends, whether the ad was
 * shown, failed or skipped.
 */
package app.ads;

public interface ResultListener {
    void onAdFinished(String placement, int adIndex);
}
