package adsdk;

/**
 * Stand-in for the ad SDK's ad event listener (native and banner loads).
 */
public abstract class AdEventListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadError error) {
    }
}
