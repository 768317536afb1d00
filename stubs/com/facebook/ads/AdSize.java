// Stand-in for the Facebook banner size; the code uses the 50dp-high banner only.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
