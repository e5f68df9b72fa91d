/*
 * Handles clicks on buttons of BtsPermissionActivity, with an action code fixed at construction
 * that picks the effect. Two codes open web pages keyed by the activity's appId. Other codes
 * toggle the activity's media player together with its play button image and equalizer, show the
 * dialog, open the store details or the developer search in the Play Store app, or share the store
 * link. All state it reads or changes lives on the activity.
 */
package permission;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lannovex.kpopboys.permissiontodancebts.BtsPermissionActivity;
import com.lannovex.kpopboys.permissiontodancebts.R;

public final class ActivityButtonListener implements View.OnClickListener {

  /**
   * Codes: 0 and 1 are web pages, 2 is play or pause, 3 shows the dialog, 4 is store details, 5 is
   * developer search, and any other value shares.
   */
  public final int action;

  public final BtsPermissionActivity activity;

  public ActivityButtonListener(BtsPermissionActivity btsPermissionActivity, int action) {
    this.action = action;
    this.activity = btsPermissionActivity;
  }

  @Override public final void onClick(View view) {
    switch (action) {
      case 0:
        // Each action except 2 and 3 cancels the dialog before leaving for another screen.
        activity.dialog.cancel();
        final String privacyUrl = "https://privacypolicy.appmaker.example/apps/?i=" + activity.appId;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(privacyUrl));
        activity.startActivity(intent);
        break;
      case 1:
        activity.dialog.cancel();
        final String thirdPartyUrl = "https://thirdparty.appmaker.example/apps/?i=" + activity.appId;
        intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(thirdPartyUrl));
        activity.startActivity(intent);
        break;
      case 2:
        // ic_play goes with paused and ic_pause with playing. MediaCompletionListener sets the
        // same play image.
        if (activity.mediaPlayer.isPlaying()) {
          activity.mediaPlayer.pause();
          activity.playButton.setImageResource(R.drawable.ic_play);
          activity.equalizer.stopBars();
          activity.equalizer.setVisibility(View.GONE);
        } else {
          activity.mediaPlayer.start();
          activity.playButton.setImageResource(R.drawable.ic_pause);
          activity.equalizer.animateBars();
          activity.equalizer.setVisibility(View.VISIBLE);
        }
        break;
      case 3:
        activity.dialog.show();
        break;
      case 4:
        activity.dialog.cancel();
        Intent storeIntent = new Intent("android.intent.action.VIEW");
        // The package name is the store id. setPackage limits the intent to the Play Store app, so
        // no app picker is offered.
        storeIntent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        storeIntent.setPackage("com.android.vending");
        activity.startActivity(storeIntent);
        break;
      case 5:
        activity.dialog.cancel();

        // The developer name is found by resource name at run time rather than through a generated
        // R field.
        final String devName = activity.getResources().getString(activity.getResources().getIdentifier("dev_name", "string", activity.getPackageName()));
        // Spaces become plus signs and ampersands become %26, so the whole name stays one query
        // value. For example, "A & B" turns into "A+%26+B".
        String devQuery = devName.replace(" ", "+");
        devQuery = devQuery.replace("&", "%26");

        intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://search?q=pub:" + devQuery));
        intent.setPackage("com.android.vending");
        activity.startActivity(intent);
        break;
      default:
        activity.dialog.cancel();

        final String appName = activity.getResources().getString(activity.getResources().getIdentifier("app_name", "string", activity.getPackageName()));
        final String shareTitle = activity.getResources().getString(activity.getResources().getIdentifier("share_title", "string", activity.getPackageName()));

        // Any exception while building or starting the chooser is swallowed. The dialog has
        // already been canceled, so a failed share simply does nothing more.
        try {
          Intent shareIntent = new Intent("android.intent.action.SEND");
          shareIntent.setType("text/plain");
          shareIntent.putExtra("android.intent.extra.SUBJECT", appName);
          shareIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
          shareIntent.putExtra("android.intent.extra.TITLE", shareTitle);
          activity.startActivity(Intent.createChooser(shareIntent, shareTitle));
          break;
        } catch (Exception ignored) {
          break;
        }
    }
  }
}
