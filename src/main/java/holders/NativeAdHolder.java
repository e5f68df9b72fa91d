/*
 * Requests one native ad from the id_ad_native unit. The load callback and the video callback both
 * receive this holder, whose public tries counter they can read.
 */
package holders;

import ads.callback.NativeRefreshLoadCallback;
import ads.callback.VideoLifecycleCallback;

import adsdk.NativeAdLoader;

import android.content.Context;

import com.lannovex.kpopboys.permissiontodancebts.R;

import core.PlayerScreenHolder;

import request.AdRequest;

/**
 * Loads a native ad and counts the failed tries.
 */
public final class NativeAdHolder {
    public int tries;

    /**
     * adId is passed through to NativeRefreshLoadCallback. BtsPermissionActivity passes 1.
     */
    public final void load(Context context, int adId) {
        NativeAdLoader.load(context, context.getString(R.string.id_ad_native),
                new AdRequest(new PlayerScreenHolder()),
                new NativeRefreshLoadCallback(this, adId), new VideoLifecycleCallback(this));
    }
}
