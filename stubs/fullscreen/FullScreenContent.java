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
    public FullScreenCallback h;
    public boolean shown;

    public final void show(Activity activity, RewardListener rewardListener) {
        if (activity == null || shown) {
            h.onAdFailedToShow();
            return;
        }
        shown = true;
        h.onAdShowed();
        h.onAdImpression();
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward();
        }
        new Handler(Looper.getMainLooper()).post(() -> h.onAdDismissed());
    }
}
