package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import request.AdRequest;

/**
 * Stand-in for the ad SDK's native ad loader. It plays no video, so the video callback only rides
 * along with the request; the listener hears of the fill, or of no fill while LoadError.noFill is set.
 */
public final class NativeAdLoader {

    public static void load(Context context, String adUnitId, AdRequest request,
                            final AdEventListener listener, VideoEventCallback videoCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (LoadError.noFill) {
                listener.onAdFailedToLoad(LoadError.noFill());
            } else {
                listener.onAdLoaded();
            }
        });
    }
}
