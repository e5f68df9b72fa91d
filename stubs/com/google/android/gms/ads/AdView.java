package com.google.android.gms.ads;

import adsdk.LoadError;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import request.AdRequest;

/**
 * Stand-in for the ad SDK's banner view: a load fills it with a plain coloured bar, or hides it
 * while LoadError.noFill is set.
 */
public final class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the real SDK, requests no ad; only sets visibility and colour.
     */
    public void loadAd(AdRequest request) {
        post(() -> {
            setVisibility(LoadError.noFill ? GONE : VISIBLE);
            setBackgroundColor(Color.rgb(255, 193, 7));
        });
    }
}
