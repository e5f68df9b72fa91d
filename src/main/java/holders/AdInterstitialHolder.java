/*
 * Loads one full-screen ad, choosing the type and ad unit by kind. The holder keeps the loaded ad
 * and the host to notify in public fields. The load callbacks receive this holder.
 */
package holders;

import ads.callback.AdLoadCallback;
import ads.callback.RewardAdLoadCallback;

import android.content.Context;

import com.google.android.gms.internal.ads.RewardedInterstitialAd;
import com.lannovex.kpopboys.permissiontodancebts.R;

import core.PlayerScreenHolder;

import interstitial.InterstitialHandle;

import request.AdRequest;

/**
 * Holds a full-screen ad and the host told when it ends. Kind 14 loads the splash interstitial,
 * any other kind the player's rewarded ad.
 */
public final class AdInterstitialHolder {
    public final int kind;
    public Object ad;
    public Object host;

    public AdInterstitialHolder(int kind) {
        this.kind = kind;
    }

    public final void load(Context context) {
        // Every request carries a fresh default PlayerScreenHolder. The unit id comes from string
        // resources and depends on kind.
        AdRequest request = new AdRequest(new PlayerScreenHolder());
        switch (kind) {
            case 14:
                // Loads the splash unit through InterstitialHandle with an AdLoadCallback of kind
                // 2.
                InterstitialHandle.load(context, context.getString(R.string.id_ad_inter_splash), request, new AdLoadCallback(2, this));
                return;
            default:
                // Every kind other than 14, including the player's kind 6, takes this rewarded
                // branch.
                RewardedInterstitialAd.load(context, context.getString(R.string.id_ad_reward), request, new RewardAdLoadCallback(this));
                return;
        }
    }
}
