/*
 * Runs once a media player finishes preparing. In mode 0 the host is cast to BtsPermissionActivity
 * and only its equalizer is stopped and hidden, so playback waits for the play button. Any other
 * mode casts the host to PlayerActivity, starts playback at once and switches the button to the
 * pause image.
 */
package permission;

import android.media.MediaPlayer;
import android.view.View;

import com.lannovex.kpopboys.permissiontodancebts.BtsPermissionActivity;
import com.lannovex.kpopboys.permissiontodancebts.PlayerActivity;
import com.lannovex.kpopboys.permissiontodancebts.R;

import core.BaseActivity;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

  public final BaseActivity host;
  public final int mode;

  public MediaPreparedListener(BaseActivity host, int mode) {
    this.mode = mode;
    this.host = host;
  }

  @Override public final void onPrepared(MediaPlayer mp) {
    switch (mode) {
      case 0:
        final BtsPermissionActivity permActivity = (BtsPermissionActivity) host;
        permActivity.equalizer.stopBars();
        permActivity.equalizer.setVisibility(View.GONE);
        break;
      default:
        final PlayerActivity playActivity = (PlayerActivity) host;
        // Starts the activity's mediaPlayer field, not the mp argument passed to the callback.
        playActivity.mediaPlayer.start();
        playActivity.playButton.setImageResource(R.drawable.ic_pause);
        break;
    }
  }
}
