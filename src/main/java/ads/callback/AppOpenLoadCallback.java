/*
 * Stores a loaded app open ad on its AppOpenManager; a load failure does nothing, leaving the
 * manager's existing ad field as it was.
 */
package ads.callback;

import adload.LoadCallback;

import adsdk.LoadError;

import com.lannovex.kpopboys.permissiontodancebts.adsapp.AppOpenManager;
import com.google.android.gms.internal.ads.AppOpenAd;

public final class AppOpenLoadCallback extends LoadCallback {

    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadError error) {
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // A result that is not an AppOpenAd throws ClassCastException here.
        AppOpenAd ad = (AppOpenAd) obj;
        manager.appOpenAd = ad;
    }
}
