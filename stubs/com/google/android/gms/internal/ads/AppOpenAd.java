package com.google.android.gms.internal.ads;

import adload.LoadCallback;

import android.app.Activity;
import android.content.Context;

import fullscreen.FullScreenContent;

import request.AdRequest;

/**
 * Stand-in for the ad SDK's app-open ad: load() loads one, show(activity) shows it.
 */
public final class AppOpenAd {
    public final FullScreenContent content = new FullScreenContent();

    /**
     * Answers synchronously and never fails, unlike the real asynchronous load.
     */
    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        callback.answer(new AppOpenAd());
    }

    public void show(Activity activity) {
        content.show(activity, null);
    }
}
