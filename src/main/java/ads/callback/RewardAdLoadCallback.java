/*
 * Handles the load result of a rewarded interstitial for an AdInterstitialHolder whose host is a
 * PlayerScreenHolder. A loaded ad is stored on the holder, and its content gets a kind 3
 * FullScreenAdCallback pointing back here, so full-screen events can reach the player activity. A
 * failure clears the holder's ad.
 */
package ads.callback;

import adload.LoadCallback;

import adsdk.LoadError;

import android.util.Log;

import com.lannovex.kpopboys.permissiontodancebts.PlayerActivity;
import com.google.android.gms.internal.ads.RewardedInterstitialAd;

import holders.AdInterstitialHolder;

import core.PlayerScreenHolder;

public final class RewardAdLoadCallback extends LoadCallback {
    public final AdInterstitialHolder owner;

    public RewardAdLoadCallback(AdInterstitialHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void onAdFailedToLoad(LoadError error) {
        Log.d("JUMP", "REWARD INTER| RETURN FAIL TO LOAD.");
        // These casts throw ClassCastException unless the host is a PlayerScreenHolder holding a
        // PlayerActivity.
        PlayerScreenHolder screenHolder = (PlayerScreenHolder) owner.host;
        PlayerActivity activity = (PlayerActivity) screenHolder.activity;
        activity.getClass();
        owner.ad = null;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        RewardedInterstitialAd ad = (RewardedInterstitialAd) obj;
        Log.d("JUMP", "REWARD INTER| RETURN LOADED.");
        owner.ad = ad;
        FullScreenAdCallback callback = new FullScreenAdCallback(3, this);
        ad.content.callback = callback;
        ((PlayerScreenHolder) owner.host).getClass();
    }
}
