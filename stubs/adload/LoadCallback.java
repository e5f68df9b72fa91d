package adload;

import adsdk.LoadError;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's full-screen ad load callback. Loads answer later on the main looper:
 * with the ad, or with a no-fill LoadError while LoadError.noFill is set.
 */
public abstract class LoadCallback {

    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(LoadError error);

    public final void answer(final Object ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (LoadError.noFill) {
                onAdFailedToLoad(LoadError.noFill());
            } else {
                onAdLoaded(ad);
            }
        });
    }
}
