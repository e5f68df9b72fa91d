/*
 * Dismiss callback with an empty body; dismissing runs no extra work.
 */
package permission;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {

  @Override public void onDismiss(DialogInterface dialogInterface) {}
}
