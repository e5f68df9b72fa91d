package adsdk;

/**
 * Stand-in for the ad SDK's video lifecycle callback of a native ad.
 */
public abstract class VideoEventCallback {

    public void onVideoStart() {
    }

    public void onVideoPlay() {
    }

    public void onVideoEnd() {
    }
}
