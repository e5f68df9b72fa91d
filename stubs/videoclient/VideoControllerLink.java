package videoclient;

import android.os.RemoteException;

/**
 * Stand-in for the ad SDK's video controller, holding the callbacks registered on it.
 */
public class VideoControllerLink {
    public VideoCallbacks callbacks;

    public VideoCallbacks getVideoCallbacks() throws RemoteException {
        return callbacks;
    }
}
