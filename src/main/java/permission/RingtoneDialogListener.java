package permission;

import android.app.Dialog;
import android.view.View;

import com.lannovex.kpopboys.permissiontodancebts.RingtoneActivity;

public final class RingtoneDialogListener implements View.OnClickListener {

  public final RingtoneActivity activity;
  public final Dialog dialog;

  public final int mode;

  public RingtoneDialogListener(RingtoneActivity ringtoneActivity, Dialog dialog, int mode) {
    this.mode = mode;
    this.activity = ringtoneActivity;
    this.dialog = dialog;
  }

  /**
   * Both modes dismiss the dialog first, and only mode 0 then calls defaultBackPressed. Any other
   * mode just closes it.
   */
  @Override public final void onClick(View view) {
    switch (mode) {
      case 0:
        dialog.dismiss();
        RingtoneActivity.defaultBackPressed(activity);
        break;
      default:
        dialog.dismiss();
        break;
    }
  }
}
