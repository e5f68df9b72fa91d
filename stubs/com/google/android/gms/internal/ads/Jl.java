package com.google.android.gms.internal.ads;

import videoclient.VideoControllerLink;

/**
 * Stand-in for the ad SDK's media content of a native ad, which owns its video controller.
 */
public final class Jl {
    public VideoControllerLink controller;

    public VideoControllerLink i() {
        return controller;
    }
}
