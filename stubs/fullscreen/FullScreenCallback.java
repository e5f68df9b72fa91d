package fullscreen;

/**
 * Stand-in for the ad SDK's full-screen content callback.
 */
public abstract class FullScreenCallback {

    public void onAdDismissed() {
    }

    public void onAdFailedToShow() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdShowed() {
    }
}
