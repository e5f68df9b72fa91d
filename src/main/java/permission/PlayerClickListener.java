package permission;

import config.AdConfig;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lannovex.kpopboys.permissiontodancebts.PlayerActivity;
import com.lannovex.kpopboys.permissiontodancebts.R;
import com.lannovex.kpopboys.permissiontodancebts.RingtoneActivity;
import com.google.android.gms.internal.ads.Tc;

import ringtoneads.AdCallback;
import holders.AdInterstitialHolder;

/**
 * Action 0 hides loading, 1 opens the ringtone screen, 2 hides the result dialog, 3 goes back, 4
 * toggles playback, 5 shares, and 6 and others handle the rewarded ad.
 */
public final class PlayerClickListener implements View.OnClickListener {

  public final int action;
  public final PlayerActivity activity;

  public PlayerClickListener(PlayerActivity playerActivity, int action) {
    this.action = action;
    this.activity = playerActivity;
  }

  @Override public final void onClick(View view) {
    switch (action) {
      case 0:
        final PlayerActivity loadActivity = this.activity;
        loadActivity.loadingDialog.hide();
        break;
      case 1:
        final PlayerActivity finishActivity = this.activity;
        finishActivity.resultDialog.cancel();
        // The four extras carry the current number, title, url and prefix to RingtoneActivity.
        final Intent spIntent = new Intent(finishActivity.getApplicationContext(), RingtoneActivity.class);
        spIntent.putExtra("NO", finishActivity.number);
        spIntent.putExtra("TITLE", finishActivity.title);
        spIntent.putExtra("URL", finishActivity.url);
        spIntent.putExtra("PREFIX", finishActivity.prefix);
        finishActivity.startActivity(spIntent);
        break;
      case 2:
        final PlayerActivity noloadActivity = this.activity;
        noloadActivity.resultDialog.hide();
        break;
      case 3:
        activity.onBackPressed();
        break;
      case 4:
        final PlayerActivity playActivity = this.activity;
        if (playActivity.mediaPlayer == null) {
          playActivity.mediaPlayer = playActivity.preparePlayer(playActivity.url, 1);
        } else if (playActivity.mediaPlayer.isPlaying()) {
          playActivity.mediaPlayer.pause();
          playActivity.playButton.setImageResource(R.drawable.ic_play);
        } else {
          playActivity.mediaPlayer.start();
          playActivity.playButton.setImageResource(R.drawable.ic_pause);
        }
        break;
      case 5:
        final PlayerActivity shareActivity = this.activity;
        final String appName = shareActivity.getResources().getString(shareActivity.getResources().getIdentifier("app_name", "string", shareActivity.getPackageName()));
        final String shareTitle = shareActivity.getResources().getString(shareActivity.getResources().getIdentifier("share_title", "string", shareActivity.getPackageName()));

        // Both try and catch end in break, so a failed chooser never falls through into case 6.
        try {
          Intent shareIntent = new Intent("android.intent.action.SEND");
          shareIntent.setType("text/plain");
          shareIntent.putExtra("android.intent.extra.SUBJECT", appName);
          shareIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + shareActivity.getPackageName());
          shareIntent.putExtra("android.intent.extra.TITLE", shareTitle);
          shareActivity.startActivity(Intent.createChooser(shareIntent, shareTitle));
          break;
        } catch (Exception ignored) {
          break;
        }
      case 6:
        final PlayerActivity reloadActivity = this.activity;
        final AdInterstitialHolder reloadHolder = reloadActivity.adHolder;
        Log.d("JUMP", "REWARD INTER| IS LOADED FUNCTION.");
        // With an ad already loaded, only the activity's loading dialog opens; otherwise
        // showLoadingDialog runs.
        if ((Tc) reloadHolder.ad != null) {
          Log.d("JUMP", "REWARD INTER| LOADED.");
          reloadActivity.loadingDialog.show();
          return;
        }
        Log.d("JUMP", "REWARD INTER| IS NOT LOAD.");
        PlayerActivity.showLoadingDialog(reloadActivity);
        break;
      default:
        final PlayerActivity exitActivity = this.activity;

        // The player is released before the ad is shown, so playback stops; the play button
        // prepares a new one afterwards.
        if (exitActivity.mediaPlayer != null) {
          exitActivity.mediaPlayer.release();
          exitActivity.mediaPlayer = null;
          exitActivity.playButton.setImageResource(R.drawable.ic_play);
        }
        exitActivity.loadingDialog.cancel();

        final AdInterstitialHolder exitHolder = exitActivity.adHolder;
        Log.d("JUMP", "REWARD INTER| IS LOADED FUNCTION.");
        // The early return keeps showLoadingDialog for the case where no ad was loaded.
        if ((Tc) exitHolder.ad != null) {
          Log.d("JUMP", "REWARD INTER| LOADED.");
          final AdInterstitialHolder showHolder = exitActivity.adHolder;
          Log.d("JUMP", "REWARD INTER| SHOW FUNCTION.");
          final Tc rewardedAd = (Tc) showHolder.ad;
          if (rewardedAd != null) {
            // AdCallback gets code 14 and the holder of the ad being shown.
            rewardedAd.b(AdConfig.activity, new AdCallback(14, showHolder));
          }
          return;
        }
        Log.d("JUMP", "REWARD INTER| IS NOT LOAD.");
        PlayerActivity.showLoadingDialog(exitActivity);
        break;
    }
  }
}
