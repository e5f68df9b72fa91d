/*
 * Handles taps on the ringtone screen's buttons by action code. Code 0 goes back. Codes 1 to 3
 * show a loading dialog and schedule SetDefaultSoundTask, handing it this listener itself. Any
 * other value opens this app's details page in the Play Store app.
 */
package permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import task.SetDefaultSoundTask;

import com.lannovex.kpopboys.permissiontodancebts.RingtoneActivity;

public final class RingtoneClickListener implements View.OnClickListener {

  public final RingtoneActivity activity;

  public final int action;

  public RingtoneClickListener(final RingtoneActivity ringtoneActivity, final int action) {
    this.action = action;
    this.activity = ringtoneActivity;
  }

  @Override public final void onClick(View view) {
    switch (action) {
      case 0:
        activity.onBackPressed();
        break;
      case 1:
        // Actions 1, 2 and 3 show the loading dialog, then run SetDefaultSoundTask with 13, 14 or
        // 15 one second later.
        RingtoneActivity.showLoadingDialog(activity);
        (new Handler()).postDelayed(new SetDefaultSoundTask(13, this), 1000);
        // new Handler() binds to the looper of the thread running onClick, the main thread, so the
        // delayed task also runs there.
        break;
      case 3:
        RingtoneActivity.showLoadingDialog(activity);
        (new Handler()).postDelayed(new SetDefaultSoundTask(15, this), 1000);
        break;
      // The default branch sits above case 2 in the source, but the switch matches by value, so 2
      // still reaches its own case. Only values outside 0 to 3 end up here.
      default:
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.setPackage("com.android.vending");
        activity.startActivity(intent);
        break;
      case 2:
        RingtoneActivity.showLoadingDialog(activity);
        (new Handler()).postDelayed(new SetDefaultSoundTask(14, this), 1000);
        break;
    }
  }
}
