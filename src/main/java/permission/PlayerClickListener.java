/*
 * Handles clicks in PlayerActivity, with an action code chosen at construction. The actions hide
 * or cancel the loading and result dialogs, open RingtoneActivity for the current track, go back,
 * toggle or lazily create the media player, and share the store link. Two codes check the rewarded
 * ad in the activity's adHolder, showing it when loaded or a loading dialog when it is not.
 */
package permission;

import config.AdConfig;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lannovex.kpopboys.permissiontodancebts.PlayerActivity;
import com.lannovex.kpopboys.permissiontodancebts.R;
import com.lannovex.kpopboys.permissiontodancebts.RingtoneActivity;
import com.google.android.gms.internal.ads.RewardedInterstitialAd;

import ringtoneads.AdCallback;

public final class PlayerClickListener implements View.OnClickListener {

  /**
   * Codes: 0 hides the loading dialog, 1 opens the ringtone screen, 2 hides the result dialog, 3
   * goes back, 4 plays or pauses, 5 shares, 6 checks the ad, and any other value releases the
   * player and shows the ad.
   */
  public final int action;
  public final PlayerActivity activity;

  public PlayerClickListener(PlayerActivity playerActivity, int action) {
    this.action = action;
    this.activity = playerActivity;
  }

  @Override public final void onClick(View view) {
    switch (action) {
      case 0:
        activity.loadingDialog.hide();
        break;
      case 1:
        activity.resultDialog.cancel();
        final Intent ringtoneIntent = new Intent(activity.getApplicationContext(), RingtoneActivity.class);
        // These four extras carry the current track's number, title, URL and prefix to the
        // ringtone screen.
        ringtoneIntent.putExtra("NO", activity.number);
        ringtoneIntent.putExtra("TITLE", activity.title);
        ringtoneIntent.putExtra("URL", activity.url);
        ringtoneIntent.putExtra("PREFIX", activity.prefix);
        activity.startActivity(ringtoneIntent);
        break;
      case 2:
        activity.resultDialog.hide();
        break;
      case 3:
        activity.onBackPressed();
        break;
      case 4:
        // A null player means none exists yet, for example after the default action released it.
        // In that case this tap builds a new one from the URL with mode 1 instead of toggling.
        if (activity.mediaPlayer == null) {
          activity.mediaPlayer = activity.preparePlayer(activity.url, 1);
        } else if (activity.mediaPlayer.isPlaying()) {
          activity.mediaPlayer.pause();
          activity.playButton.setImageResource(R.drawable.ic_play);
        } else {
          activity.mediaPlayer.start();
          activity.playButton.setImageResource(R.drawable.ic_pause);
        }
        break;
      case 5:
        final String appName = activity.getResources().getString(activity.getResources().getIdentifier("app_name", "string", activity.getPackageName()));
        final String shareTitle = activity.getResources().getString(activity.getResources().getIdentifier("share_title", "string", activity.getPackageName()));

        // Any exception while sharing is swallowed, and both paths end with break, so control
        // never falls into case 6.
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
      case 6:
        Log.d("JUMP", "REWARD INTER| IS LOADED FUNCTION.");
        // With an ad present, the activity's own loading dialog is shown and the method returns
        // early. Without one, the static helper is called instead.
        if (activity.adHolder.ad != null) {
          Log.d("JUMP", "REWARD INTER| LOADED.");
          activity.loadingDialog.show();
          return;
        }
        Log.d("JUMP", "REWARD INTER| IS NOT LOAD.");
        PlayerActivity.showLoadingDialog(activity);
        break;
      default:
        // The player is released before the ad is shown, so playback stops; the play button
        // prepares a new one afterwards.
        if (activity.mediaPlayer != null) {
          activity.mediaPlayer.release();
          activity.mediaPlayer = null;
          activity.playButton.setImageResource(R.drawable.ic_play);
        }
        // The loading dialog is canceled before the ad is shown, so it does not sit over the ad.
        activity.loadingDialog.cancel();

        Log.d("JUMP", "REWARD INTER| IS LOADED FUNCTION.");
        if (activity.adHolder.ad != null) {
          Log.d("JUMP", "REWARD INTER| LOADED.");
          Log.d("JUMP", "REWARD INTER| SHOW FUNCTION.");
          final RewardedInterstitialAd rewardedAd = (RewardedInterstitialAd) activity.adHolder.ad;
          if (rewardedAd != null) {
            // The ad is shown on the activity stored in AdConfig rather than on this listener's
            // activity. Its callback is built from code 14 and the same adHolder.
            rewardedAd.show(AdConfig.activity, new AdCallback(14, activity.adHolder));
          }
          return;
        }
        Log.d("JUMP", "REWARD INTER| IS NOT LOAD.");
        PlayerActivity.showLoadingDialog(activity);
        break;
    }
  }
}
