// Stand-in for the AdMob native ad (AdManager.googleNativeAd) and its loaded-listener type c_2,
// which NativeAdCallback implements. No native ad ever loads, so neither is ever used.
package d.c.b.a.a.a0;

public abstract class b_2 {
    public interface c_2 {
    }
}
