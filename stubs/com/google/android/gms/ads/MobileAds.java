package com.google.android.gms.ads;

import android.content.Context;

import shared.Entry;

/**
 * Stand-in for the ad SDK's entry point. There is no ad service to start, so it only notes the call.
 */
public final class MobileAds {
    public static boolean initialized;

    public static void a(Context context, Entry listener) {
        initialized = true;
    }
}
