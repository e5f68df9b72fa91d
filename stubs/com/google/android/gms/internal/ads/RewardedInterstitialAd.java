package com.google.android.gms.internal.ads;

import adload.LoadCallback;

import adsdk.RewardListener;

import android.app.Activity;
import android.content.Context;

import fullscreen.FullScreenContent;

import request.AdRequest;

/**
 * Stand-in for the ad SDK's rewarded interstitial ad: load() loads one, show(activity, listener)
 * shows it and rewards the listener.
 */
public final class RewardedInterstitialAd {
    public final FullScreenContent content = new FullScreenContent();

    /**
     * Answers synchronously with a new ad and never reports a load failure.
     */
    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        callback.answer(new RewardedInterstitialAd());
    }

    public void show(Activity activity, RewardListener listener) {
        content.show(activity, listener);
    }
}
