package fullscreen;

import adsdk.RewardListener;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a full-screen ad of the ad SDK. An ad shows once, on an activity: it calls
 * onAdShowed, rewards the listener if one is given, and is dismissed on the next main-looper turn.
 */
public class FullScreenContent {
    public FullScreenCallback callback;
    public boolean shown;

    public final void show(Activity activity, RewardListener rewardListener) {
        if (activity == null || shown) {
            callback.onAdFailedToShow();
            return;
        }
        shown = true;
        callback.onAdShowed();
        callback.onAdImpression();
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward();
        }
        // Dismisses itself on the next main-looper turn; no user action is awaited.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdDismissed());
    }
}
