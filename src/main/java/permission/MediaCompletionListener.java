/*
 * Runs when a track plays to its end and puts the host's play button back to the play image. Mode
 * 0 treats the host as BtsPermissionActivity and also stops and hides its equalizer. Any other
 * mode treats the host as PlayerActivity. The mode must match the host's real class, or the cast
 * throws ClassCastException.
 */
package permission;

import android.media.MediaPlayer;
import android.view.View;

import com.lannovex.kpopboys.permissiontodancebts.BtsPermissionActivity;
import com.lannovex.kpopboys.permissiontodancebts.PlayerActivity;
import com.lannovex.kpopboys.permissiontodancebts.R;

import core.BaseActivity;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

  public final BaseActivity host;
  public final int mode;

  public MediaCompletionListener(BaseActivity host, int mode) {
    this.mode = mode;
    this.host = host;
  }

  @Override public final void onCompletion(MediaPlayer mp) {
    switch (mode) {
      case 0:
        final BtsPermissionActivity permActivity = (BtsPermissionActivity) host;
        // This resets the button to the play image, so a finished track looks paused.
        permActivity.playButton.setImageResource(R.drawable.ic_play);
        permActivity.equalizer.stopBars();
        permActivity.equalizer.setVisibility(View.GONE);
        break;
      default:
        final PlayerActivity playActivity = (PlayerActivity) host;
        playActivity.playButton.setImageResource(R.drawable.ic_play);
        break;
    }
  }
}
