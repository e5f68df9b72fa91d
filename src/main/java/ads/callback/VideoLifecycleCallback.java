/*
 * Adapts SDK video events to a target chosen by the constructor used. For a media content target,
 * each forwarded event looks up the content's video controller, asks it for the registered
 * callbacks, and calls the matching method. It does nothing when either lookup yields null. A
 * RemoteException while fetching callbacks is swallowed, and one while calling them is logged and
 * dropped, so no handler passes a RemoteException on.
 */
package ads.callback;

import adsdk.VideoEventCallback;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.NativeMediaContent;
import com.google.android.gms.internal.ads.AdLogger;

import holders.NativeAdHolder;

import videoclient.VideoCallbacks;
import videoclient.VideoControllerLink;

/**
 * Kind 0 ignores all video events. Kind 1 forwards end, start and play to the callbacks obtained
 * from its NativeMediaContent's controller.
 */
public final class VideoLifecycleCallback extends VideoEventCallback {

    /** 0 for a native ad holder, 1 for a {@link NativeMediaContent} target. */
    public final int kind;
    /**
     * Holds a NativeAdHolder for kind 0, which no handler reads, or a NativeMediaContent for kind
     * 1, which is cast on each event.
     */
    public final Object target;

    /**
     * Kind 0 target: every event handler returns without touching it.
     */
    public VideoLifecycleCallback(NativeAdHolder nativeAdHolder) {
        this.kind = 0;
        this.target = nativeAdHolder;
    }

    /**
     * Kind 1 target whose controller's callbacks receive the forwarded events.
     */
    public VideoLifecycleCallback(NativeMediaContent mediaContent) {
        this.kind = 1;
        this.target = mediaContent;
    }

    @Override
    public final void onVideoEnd() {
        switch (kind) {
            case 0:
                return;
            default:
                NativeMediaContent mediaContent = (NativeMediaContent) this.target;
                // The controller is fetched again on every event rather than cached, so one that
                // becomes available after construction is still used.
                VideoControllerLink controller = mediaContent.getVideoController();
                VideoCallbacks callbacks = null;
                if (controller != null) {
                    try {
                        // A RemoteException here leaves callbacks null, which the next check turns
                        // into a silent return.
                        callbacks = controller.getVideoCallbacks();
                    } catch (RemoteException unused) {
                    }
                }
                if (callbacks != null) {
                    try {
                        callbacks.onVideoEnd();
                        return;
                    } catch (RemoteException e) {
                        // Logged at warning level with the exception, then the event is dropped.
                        AdLogger.warn("Unable to call onVideoEnd()", e);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void onVideoStart() {
        // This switch tests for 1 while onVideoEnd tests for 0, but both send only kind 1 down the
        // forwarding path.
        switch (kind) {
            case 1:
                NativeMediaContent mediaContent = (NativeMediaContent) this.target;
                VideoControllerLink controller = mediaContent.getVideoController();
                VideoCallbacks callbacks = null;
                if (controller != null) {
                    try {
                        callbacks = controller.getVideoCallbacks();
                    } catch (RemoteException unused) {
                    }
                }
                if (callbacks != null) {
                    try {
                        callbacks.onVideoStart();
                        return;
                    } catch (RemoteException e) {
                        AdLogger.warn("Unable to call onVideoEnd()", e);
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onVideoPlay() {
        // Uses the same lookup as onVideoStart, ending in onVideoPlay; a controller that returns
        // null callbacks skips the event.
        switch (kind) {
            case 1:
                NativeMediaContent mediaContent = (NativeMediaContent) this.target;
                VideoControllerLink controller = mediaContent.getVideoController();
                VideoCallbacks callbacks = null;
                if (controller != null) {
                    try {
                        callbacks = controller.getVideoCallbacks();
                    } catch (RemoteException unused) {
                    }
                }
                if (callbacks != null) {
                    try {
                        callbacks.onVideoPlay();
                        return;
                    } catch (RemoteException e) {
                        AdLogger.warn("Unable to call onVideoEnd()", e);
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
