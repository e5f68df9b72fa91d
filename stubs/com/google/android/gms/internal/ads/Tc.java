package com.google.android.gms.internal.ads;

import adload.LoadCallback;

import adsdk.RewardListener;

import android.app.Activity;
import android.content.Context;

import fullscreen.FullScreenContent;

import request.PlayerScreenListener;

/**
 * Stand-in for the ad SDK's rewarded interstitial ad: a() loads one, b(activity, listener) shows it
 * and rewards the listener.
 */
public final class Tc {
    public final FullScreenContent c = new FullScreenContent();

    public static void a(Context context, String adUnitId, PlayerScreenListener request, LoadCallback callback) {
        callback.answer(new Tc());
    }

    public void b(Activity activity, RewardListener listener) {
        c.show(activity, listener);
    }
}
