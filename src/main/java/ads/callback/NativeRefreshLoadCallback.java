/*
 * Logs failed native ad refresh loads and counts them on the NativeAdHolder it was built with.
 */
package ads.callback;

import adsdk.AdEventListener;
import adsdk.LoadError;

import android.util.Log;

import holders.NativeAdHolder;

public final class NativeRefreshLoadCallback extends AdEventListener {

    public final int adId;
    public final NativeAdHolder refresher;

    public NativeRefreshLoadCallback(NativeAdHolder nativeAdHolder, int adId) {
        this.refresher = nativeAdHolder;
        this.adId = adId;
    }

    @Override
    public final void onAdFailedToLoad(LoadError error) {
        Log.d("JUMP", "NATIVE REFRESH| RETURN FAIL TO LOAD. ID: " + adId + ", T: " + refresher.tries);
        // The message is logged before the increment, so it shows the count before this failure;
        // only failures are counted.
        refresher.tries++;
    }
}
