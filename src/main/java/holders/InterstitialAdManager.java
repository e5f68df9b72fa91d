/*
 * Loads interstitials through InterstitialHandle using the static context in AdConfig. An AdConfig
 * must therefore be constructed before any load, as each screen's onCreate does.
 */
package holders;

import ads.callback.AdLoadCallback;

import com.lannovex.kpopboys.permissiontodancebts.R;

import config.AdConfig;

import core.PlayerScreenHolder;

import interstitial.InterstitialHandle;

import request.AdRequest;

/**
 * The app's interstitial manager: ad holds the loaded ad, callback the listener its flow ends in,
 * adUnitId the ad unit of the space ad. loadInterstitial() loads the ringtone interstitial
 * (AdLoadCallback kind 0), loadSpaceInterstitial(String) the space interstitial (kind 1).
 */
public final class InterstitialAdManager {
    public final int kind;
    public Object ad;
    public Object callback;
    public String adUnitId;

    public InterstitialAdManager(int kind) {
        this.kind = kind;
    }

    /**
     * Always uses the id_ad_inter unit and never reads adUnitId.
     */
    public final void loadInterstitial() {
        InterstitialHandle.load(AdConfig.context, AdConfig.context.getString(R.string.id_ad_inter),
                new AdRequest(new PlayerScreenHolder()), new AdLoadCallback(0, this));
    }

    public final void loadSpaceInterstitial(String adUnitId) {
        // Records the unit id that was passed in. loadInterstitial does not reuse it.
        this.adUnitId = adUnitId;
        InterstitialHandle.load(AdConfig.context, adUnitId,
                new AdRequest(new PlayerScreenHolder()), new AdLoadCallback(1, this));
    }

    /** The shown ad is spent: the next one is loaded. */
    public final void onInterstitialClosed() {
        // Clearing ad first makes BtsPermissionActivity open tracks directly until a new ad has
        // loaded.
        ad = null;
        // Always reloads with the id_ad_inter unit and callback kind 0, whichever unit was shown.
        loadInterstitial();
    }
}
