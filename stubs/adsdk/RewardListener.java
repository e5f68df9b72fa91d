package adsdk;

/**
 * Stand-in for the ad SDK's listener that a rewarded ad rewards once it has been watched.
 */
public interface RewardListener {

    void onUserEarnedReward();
}
