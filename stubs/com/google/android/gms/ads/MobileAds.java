package com.google.android.gms.ads;

import android.content.Context;

import shared.OnInitializationCompleteListener;

/**
 * Stand-in for the ad SDK's entry point.
 */
public final class MobileAds {

    /** Starts the ad SDK: the stand-in has no ad service to start. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
