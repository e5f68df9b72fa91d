package client;

import request.RequestConfig;

/**
 * Stand-in for the ad SDK's parcel that carries a request configuration to the ad service.
 */
public final class RequestConfigParcel {
    public final RequestConfig config;

    public RequestConfigParcel(RequestConfig config) {
        this.config = config;
    }
}
