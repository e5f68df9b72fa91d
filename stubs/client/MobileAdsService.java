package client;

import android.os.RemoteException;

/**
 * Stand-in for the ad SDK's remote ad service.
 */
public interface MobileAdsService {

    void setRequestConfiguration(RequestConfigParcel parcel) throws RemoteException;
}
