package androidx.activity.result;

import ads.callback.AdLoadCallback;

import com.lannovex.kpopboys.permissiontodancebts.R;

import config.AdConfig;

import core.PlayerScreenHolder;

import interstitial.InterstitialHandle;

import request.PlayerScreenListener;

/**
 * The app's interstitial manager: j holds the loaded ad, k the callback its flow ends in, i_3 the
 * ad unit of the space ad. B() loads the ringtone interstitial (AdLoadCallback kind 0), C(String)
 * the space interstitial (kind 1).
 */
public final class d_2 {
    public final int kind;
    public Object j;
    public Object k;
    public Object i_3;

    public d_2(int kind) {
        this.kind = kind;
    }

    public final void B() {
        InterstitialHandle.load(AdConfig.context, AdConfig.context.getString(R.string.id_ad_inter),
                new PlayerScreenListener(new PlayerScreenHolder()), new AdLoadCallback(0, this));
    }

    public final void C(String adUnitId) {
        i_3 = adUnitId;
        InterstitialHandle.load(AdConfig.context, adUnitId,
                new PlayerScreenListener(new PlayerScreenHolder()), new AdLoadCallback(1, this));
    }

    /** The shown ad is spent: the next one is loaded. */
    public final void onInterstitialClosed() {
        j = null;
        B();
    }
}
