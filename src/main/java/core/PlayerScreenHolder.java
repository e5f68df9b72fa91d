/*
 * Turns the end of an ad flow into the next screen. onAdFinished switches on kind and starts the
 * activity that follows.
 */
package core;

import ads.callback.AdFinishListener;

import android.app.Activity;
import android.content.Intent;

import com.lannovex.kpopboys.permissiontodancebts.BtsPermissionActivity;

/**
 * Holds the screen an ad flow belongs to. Kind 14 leaves the splash for the main screen when its
 * ad ends; any other kind opens the main screen's chosen track.
 */
public final class PlayerScreenHolder implements AdFinishListener {
    public final int kind;
    public final Object activity;

    /**
     * Kind 0 with a null activity, the form handed to every AdRequest.
     */
    public PlayerScreenHolder() {
        this(0, null);
    }

    public PlayerScreenHolder(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAdFinished() {
        switch (kind) {
            case 14:
                // Finishing the splash after starting the main screen removes the splash from the
                // back stack.
                Activity splash = (Activity) activity;
                splash.startActivity(new Intent(splash, BtsPermissionActivity.class));
                splash.finish();
                return;
            default:
                // Requires a BtsPermissionActivity whose playerIntent has already been set by a
                // track click.
                BtsPermissionActivity mainActivity = (BtsPermissionActivity) activity;
                mainActivity.startActivity(mainActivity.playerIntent);
                return;
        }
    }
}
