/*
 * Static state shared by the ad code. Each screen fills it through the constructor, and the ad
 * loaders read it.
 */
package config;

import android.app.Activity;
import android.content.Context;

/**
 * The ads' shared settings: the screen that shows them and the spacing of the track interstitial
 * (one every interSpace track openings, counting from interSpaceCount).
 */
public final class AdConfig {
    public static Context context;
    public static Context appContext;
    public static Activity activity;
    public static Activity bannerContainer;
    public static int interSpaceCount = 1;
    public static int interSpace = 2;

    /**
     * Each new instance overwrites all four statics, so they always refer to the most recently
     * created screen.
     */
    public AdConfig(Context context, Activity activity) {
        AdConfig.context = context;
        AdConfig.appContext = context.getApplicationContext();
        AdConfig.activity = activity;
        AdConfig.bannerContainer = activity;
    }

    /**
     * True once any AdConfig has been constructed, because only the constructor sets
     * bannerContainer.
     */
    public static boolean isBannerLoaded() {
        return bannerContainer != null;
    }
}
