/*
 * Base for the app's screens. It gives them one way to build a media player with listeners chosen
 * by mode.
 */
package core;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;

import permission.MediaCompletionListener;
import permission.MediaPreparedListener;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends Activity {

    /** A player that prepares url in the background; mode picks the screen's media listeners. */
    public final MediaPlayer preparePlayer(String url, int mode) {
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPreparedListener(this, mode));
        player.setOnCompletionListener(new MediaCompletionListener(this, mode));
        // Errors from setDataSource are logged rather than thrown. The player is then returned
        // unprepared, and its prepared listener is never called.
        try {
            player.setDataSource(url);
            // Prepares asynchronously, so playback can start only after the prepared listener has
            // run.
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("JUMP", "PLAYER| CANNOT PREPARE " + url, e);
        }
        return player;
    }
}
