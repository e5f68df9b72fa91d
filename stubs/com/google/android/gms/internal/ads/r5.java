package com.google.android.gms.internal.ads;

import adload.LoadCallback;

import android.app.Activity;
import android.content.Context;

import fullscreen.FullScreenContent;

import request.PlayerScreenListener;

/**
 * Stand-in for the ad SDK's app-open ad: a() loads one, b(activity) shows it.
 */
public final class r5 {
    public final FullScreenContent b = new FullScreenContent();

    public static void a(Context context, String adUnitId, PlayerScreenListener request, LoadCallback callback) {
        callback.answer(new r5());
    }

    public void b(Activity activity) {
        b.show(activity, null);
    }
}
