// Stand-in for the AdMob adapter class AdManager names when adding request extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
