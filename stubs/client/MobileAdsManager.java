package client;

import java.util.ArrayList;

import request.RequestConfig;
import request.RequestPolicy;

/**
 * Stand-in for the ad SDK's global settings holder. No ad service runs here, so service stays null.
 */
public final class MobileAdsManager {
    private static final MobileAdsManager INSTANCE = new MobileAdsManager();

    public final Object lock = new Object();
    public RequestConfig requestConfig = new RequestConfig(-1, -1, null, new ArrayList<>(), RequestPolicy.DEFAULT);
    public MobileAdsService service;

    public static MobileAdsManager getInstance() {
        return INSTANCE;
    }
}
