/*
 * Dexter callback for the player activity's permission request. When any permission comes back
 * permanently denied and the app cannot yet modify system settings, it opens the system screen
 * that grants write-settings access to this package. Rationale prompts are not shown; the request
 * simply continues.
 */
package permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lannovex.kpopboys.permissiontodancebts.PlayerActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class PermissionsListener implements MultiplePermissionsListener {

  public final PlayerActivity activity;

  public PermissionsListener(PlayerActivity activity) {
    this.activity = activity;
  }

  @Override public final void onPermissionsChecked(MultiplePermissionsReport report) {
    if (report.areAllPermissionsGranted());
    if (report.isAnyPermissionPermanentlyDenied()) {
      final Context context = this.activity;
      if (!Settings.System.canWrite(context)) {
        // The package URI opens this app's own entry instead of the general list.
        context.startActivity((new Intent("android.settings.action.MANAGE_WRITE_SETTINGS")).setData(Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      }
    }
  }

  @Override public final void onPermissionRationaleShouldBeShown(List permissions, PermissionToken token) {
    // Continuing without showing a rationale lets the permission request proceed directly.
    token.continuePermissionRequest();
  }
}
