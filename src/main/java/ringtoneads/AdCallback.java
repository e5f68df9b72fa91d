/*
 * Pairs a kind with an owner object for ad callbacks. As a RewardListener, its reward hook only
 * writes a debug log.
 */
package ringtoneads;

import adsdk.RewardListener;

import android.util.Log;

/**
 * Ties an ad flow to its owner: kind 13 holds the RingtoneActivity of its interstitial, kind 14 the
 * AdInterstitialHolder of the rewarded ad that it hears the reward of.
 */
public final class AdCallback implements RewardListener {
    public final int kind;
    public final Object activity;

    public AdCallback(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward() {
        // No reward is granted here. Earning one produces only this log line.
        Log.d("JUMP", "REWARD INTER| EARNED REWARD.");
    }
}
