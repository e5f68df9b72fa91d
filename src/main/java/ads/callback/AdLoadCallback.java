/*
 * Receives the load result of an interstitial and routes it by kind to its owner. On success the
 * handle is stored on the owner and given a FullScreenAdCallback with the same kind and this
 * object as its owner, so later full-screen events can walk back through this callback to the
 * owner. The splash kind also shows the ad at once. On failure the owner's ad field is cleared,
 * and only the splash kind notifies its host's AdFinishListener.
 */
package ads.callback;

import adload.LoadCallback;

import adsdk.LoadError;

import android.util.Log;

import config.AdConfig;

import holders.AdInterstitialHolder;
import holders.InterstitialAdManager;

import interstitial.InterstitialHandle;

import ringtoneads.AdCallback;

/**
 * The owner is an InterstitialAdManager for kinds 0 and 1 and an AdInterstitialHolder otherwise.
 */
public final class AdLoadCallback extends LoadCallback {
    /** Selects the interstitial flow: 0 callback, 1 space, otherwise splash. */
    public final int kind;
    /**
     * Every branch casts this to the type that kind selects, so a mismatched pairing throws
     * ClassCastException on the first result.
     */
    public final Object owner;

    public AdLoadCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Called only from onAdLoaded, after the SDK object has been cast to InterstitialHandle.
     */
    public final void handleAdLoaded(InterstitialHandle ad) {
        switch (kind) {
            case 0:
                Log.d("JUMP", "INTER CALLBACK| RETURN LOADED.");
                InterstitialAdManager adSpaceLoader = (InterstitialAdManager) this.owner;
                adSpaceLoader.ad = ad;
                ad.setCallback(new FullScreenAdCallback(0, this));
                ((AdCallback) adSpaceLoader.callback).getClass();
                return;
            case 1:
                Log.d("JUMP", "INTER SPACE| RETURN LOADED.");
                ((InterstitialAdManager) this.owner).ad = ad;
                ad.setCallback(new FullScreenAdCallback(1, this));
                return;
            default:
                Log.d("JUMP", "INTER SPLASH| RETURN LOADED.");
                AdInterstitialHolder adLoader = (AdInterstitialHolder) this.owner;
                adLoader.ad = ad;
                ad.setCallback(new FullScreenAdCallback(2, this));
                ((InterstitialHandle) adLoader.ad).show(AdConfig.activity);
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadError error) {
        switch (kind) {
            case 0:
                Log.d("JUMP", "INTER CALLBACK| RETURN FAIL TO LOAD.");
                InterstitialAdManager adSpaceLoader = (InterstitialAdManager) owner;
                adSpaceLoader.ad = null;
                ((AdCallback) adSpaceLoader.callback).getClass();
                return;
            case 1:
                Log.d("JUMP", "INTER SPACE| RETURN FAIL TO LOAD.");
                ((InterstitialAdManager) owner).ad = null;
                return;
            default:
                Log.d("JUMP", "INTER SPLASH| RETURN FAIL TO LOAD.");
                AdInterstitialHolder adLoader = (AdInterstitialHolder) owner;
                adLoader.ad = null;
                ((AdFinishListener) adLoader.host).onAdFinished();
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        switch (kind) {
            case 0:
                handleAdLoaded((InterstitialHandle) obj);
                return;
            case 1:
                handleAdLoaded((InterstitialHandle) obj);
                return;
            default:
                handleAdLoaded((InterstitialHandle) obj);
                return;
        }
    }
}
