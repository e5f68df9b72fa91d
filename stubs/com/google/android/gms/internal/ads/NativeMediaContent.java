package com.google.android.gms.internal.ads;

import videoclient.VideoControllerLink;

/**
 * Stand-in for the ad SDK's media content of a native ad, which owns its video controller.
 */
public final class NativeMediaContent {
    public VideoControllerLink controller;

    public VideoControllerLink getVideoController() {
        return controller;
    }
}
