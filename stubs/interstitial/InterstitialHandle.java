package interstitial;

import adload.LoadCallback;

import android.app.Activity;
import android.content.Context;

import fullscreen.FullScreenCallback;
import fullscreen.FullScreenContent;

import request.AdRequest;

/**
 * Stand-in for the ad SDK's interstitial ad.
 */
public final class InterstitialHandle extends FullScreenContent {

    /**
     * Answers synchronously with a fresh ad; no load ever fails here.
     */
    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        callback.answer(new InterstitialHandle());
    }

    public void setCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        show(activity, null);
    }
}
