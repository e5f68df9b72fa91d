/*
 * Reacts to full-screen ad events for interstitial, rewarded interstitial and app open ads,
 * choosing behaviour by kind. Kinds 0 to 2 walk from their AdLoadCallback owner to that callback's
 * owner to reach the activity or AdFinishListener to notify. Kind 3 walks from a
 * RewardAdLoadCallback to its holder's PlayerScreenHolder. Any other kind treats the owner as the
 * AppOpenManager. On dismissal the space kind also records a count and starts the next load, and
 * app open clears its ad, resets the flag set in onAdShowed and reloads.
 */
package ads.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lannovex.kpopboys.permissiontodancebts.PlayerActivity;
import com.lannovex.kpopboys.permissiontodancebts.RingtoneActivity;
import com.lannovex.kpopboys.permissiontodancebts.adsapp.AppOpenManager;

import config.AdConfig;

import fullscreen.FullScreenCallback;

import holders.AdInterstitialHolder;
import holders.InterstitialAdManager;

import core.PlayerScreenHolder;

import ringtoneads.AdCallback;

public final class FullScreenAdCallback extends FullScreenCallback {
    /** Selects the ad flow: 0-2 interstitials, 3 rewarded interstitial, otherwise app open. */
    public final int kind;
    /**
     * A wrong pairing with kind throws ClassCastException at the first event, since each branch
     * casts without checking.
     */
    public final Object owner;

    public FullScreenAdCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAdDismissed() {
        switch (kind) {
            case 0:
                Log.d("JUMP", "INTER CALLBACK| RETURN DISMISSED SCREEN.");
                // The manager's callback must be an AdCallback whose activity is a
                // RingtoneActivity, or these casts fail.
                AdCallback adsCallback = (AdCallback) ((InterstitialAdManager) ((AdLoadCallback) this.owner).owner).callback;
                RingtoneActivity ringtoneActivity = (RingtoneActivity) adsCallback.activity;
                // The result dialog is shown before the ad manager is told the interstitial
                // closed.
                ringtoneActivity.showResultDialog(ringtoneActivity.resultMessage, "SUCCESS");
                ringtoneActivity.adManager.onInterstitialClosed();
                return;
            case 1:
                Log.d("JUMP", "INTER SPACE| RETURN DISMISSED SCREEN.");
                Context context = AdConfig.context;
                context.getApplicationContext();
                // commit writes synchronously, so the counter is stored before the finish listener
                // runs.
                SharedPreferences.Editor edit = context.getSharedPreferences("ADS", Context.MODE_PRIVATE).edit();
                // Writes the fixed value 1, not an increment, so this path never stores more than
                // 1.
                edit.putInt("inter_space_count", 1);
                edit.commit();
                AdLoadCallback loadCallback = (AdLoadCallback) this.owner;
                ((AdFinishListener) ((InterstitialAdManager) loadCallback.owner).callback).onAdFinished();
                InterstitialAdManager spaceLoader = (InterstitialAdManager) loadCallback.owner;
                // Starts loading a replacement interstitial using the manager's own adUnitId.
                spaceLoader.loadSpaceInterstitial(spaceLoader.adUnitId);
                return;
            case 2:
                Log.d("JUMP", "INTER SPLASH| RETURN DISMISSED SCREEN.");
                ((AdFinishListener) ((AdInterstitialHolder) ((AdLoadCallback) this.owner).owner).host).onAdFinished();
                return;
            case 3:
                Log.d("JUMP", "REWARD INTER| DISMISSED SCREEN.");
                // Dismissing the rewarded interstitial opens the player's loading dialog, and a
                // failure to show does the same below.
                PlayerActivity playerActivity = (PlayerActivity) ((PlayerScreenHolder) ((RewardAdLoadCallback) this.owner).owner.host).activity;
                playerActivity.getClass();
                PlayerActivity.showLoadingDialog(playerActivity);
                return;
            default:
                // Reached by any kind outside 0 to 3.
                AppOpenManager appOpenManager = (AppOpenManager) this.owner;
                appOpenManager.appOpenAd = null;
                // Resets the static flag that onAdShowed set to true, then requests a fresh ad
                // because the shown one was dropped just above.
                AppOpenManager.isShowingAd = false;
                appOpenManager.loadAd();
                return;
        }
    }

    @Override
    public final void onAdFailedToShow() {
        switch (kind) {
            case 0:
                Log.d("JUMP", "INTER CALLBACK| RETURN FAIL TO SHOW.");
                return;
            case 1:
                Log.d("JUMP", "INTER SPACE| RETURN FAIL TO SHOW.");
                ((AdFinishListener) ((InterstitialAdManager) ((AdLoadCallback) this.owner).owner).callback).onAdFinished();
                return;
            case 2:
                Log.d("JUMP", "INTER SPLASH| RETURN FAIL TO SHOW.");
                ((AdFinishListener) ((AdInterstitialHolder) ((AdLoadCallback) this.owner).owner).host).onAdFinished();
                return;
            case 3:
                Log.d("JUMP", "REWARD INTER| FAIL TO SHOW.");
                PlayerActivity playerActivity = (PlayerActivity) ((PlayerScreenHolder) ((RewardAdLoadCallback) this.owner).owner.host).activity;
                playerActivity.getClass();
                PlayerActivity.showLoadingDialog(playerActivity);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdClicked() {
        switch (kind) {
            case 3:
                Log.d("JUMP", "REWARD INTER| RETURN CLICK.");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (kind) {
            case 3:
                Log.d("JUMP", "REWARD INTER| RETURN IMPRESSION.");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdShowed() {
        switch (kind) {
            case 0:
                Log.d("JUMP", "INTER CALLBACK| RETURN SHOWED SCREEN.");
                return;
            case 1:
                Log.d("JUMP", "INTER SPACE| RETURN SHOWED SCREEN.");
                return;
            case 2:
                Log.d("JUMP", "INTER SPLASH| RETURN SHOWED SCREEN.");
                return;
            case 3:
                Log.d("JUMP", "REWARD INTER| RETURN SHOWED SCREEN.");
                return;
            default:
                // Only the app open kind tracks showing state, and the flag is static, shared by
                // every AppOpenManager.
                AppOpenManager.isShowingAd = true;
                return;
        }
    }
}
