package videoclient;

import android.os.RemoteException;

/**
 * Stand-in for the ad SDK's video lifecycle callbacks that an app registers on a video controller.
 */
public interface VideoCallbacks {

    void onVideoStart() throws RemoteException;

    void onVideoPlay() throws RemoteException;

    void onVideoEnd() throws RemoteException;
}
