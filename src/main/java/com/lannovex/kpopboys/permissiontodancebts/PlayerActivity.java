/*
 * Runs the player screen for the track named in the intent extras. It shows the title and plays
 * the URL through preparePlayer in mode 1. Every button, on the screen and in its two dialogs,
 * goes through PlayerClickListener with an action number. On creation, Dexter requests both
 * storage permissions, and the rewarded ad is loaded into adHolder with a kind 6
 * PlayerScreenHolder as host. showLoadingDialog downloads the track on a worker thread and reports
 * the result back on the main thread.
 */
package com.lannovex.kpopboys.permissiontodancebts;

import android.Manifest;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.karumi.dexter.Dexter;

import config.AdConfig;

import core.BaseActivity;
import core.PlayerScreenHolder;

import holders.AdInterstitialHolder;

import permission.PermissionsListener;
import permission.PlayerClickListener;

import util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Player for one track (extras NO, TITLE, URL, PREFIX): plays it, shares the app and saves the track
 * to Download, after a rewarded ad when one is loaded, for the ringtone screen.
 */
public class PlayerActivity extends BaseActivity {
    public String number;
    public String title;
    public String url;
    public String prefix;
    public MediaPlayer mediaPlayer;
    public ImageView playButton;
    public Dialog loadingDialog;
    public Dialog resultDialog;
    public AdInterstitialHolder adHolder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_player);
        new AdConfig(getApplicationContext(), this);

        // Reads the four extras that BtsPermissionActivity.onItemClick puts on the intent.
        Bundle extras = getIntent().getExtras();
        number = extras.getString("NO");
        title = extras.getString("TITLE");
        url = extras.getString("URL");
        prefix = extras.getString("PREFIX");
        ((TextView) findViewById(R.id.player_title)).setText(title);

        playButton = findViewById(R.id.btn_player_play);
        // Actions follow the array order starting at 3: back is 3, play 4, share 5, ringtone 6.
        int[] buttons = {R.id.btn_player_back, R.id.btn_player_play, R.id.btn_player_share, R.id.btn_player_ringtone};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new PlayerClickListener(this, 3 + i));
        }
        // Reward dialog: close maps to action 0 and watch to action 7.
        loadingDialog = buildDialog(R.layout.dialog_reward, R.id.btn_dialog_close, 0, R.id.btn_dialog_watch, 7);
        // Saved dialog: open is action 1 and close is action 2. showLoadingDialog shows this
        // dialog after a successful save.
        resultDialog = buildDialog(R.layout.dialog_saved, R.id.btn_dialog_open, 1, R.id.btn_dialog_close, 2);

        // Mode 1 selects the player screen's media listeners.
        mediaPlayer = preparePlayer(url, 1);

        // Both storage permissions are requested together, and PermissionsListener receives the
        // combined result.
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionsListener(this))
                .check();

        // Kind 6 is not 14, so load fetches the rewarded ad rather than the splash interstitial.
        adHolder = new AdInterstitialHolder(6);
        adHolder.host = new PlayerScreenHolder(6, this);
        adHolder.load(this);
    }

    /**
     * Builds a dialog with no title and two buttons, each bound to its own PlayerClickListener
     * action.
     */
    private Dialog buildDialog(int layout, int firstButton, int firstAction, int secondButton, int secondAction) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.findViewById(firstButton).setOnClickListener(new PlayerClickListener(this, firstAction));
        dialog.findViewById(secondButton).setOnClickListener(new PlayerClickListener(this, secondAction));
        return dialog;
    }

    /**
     * Saves the track from url to the public Download folder as prefix + number + ".mp3", with the
     * loading dialog up meanwhile, then shows resultDialog.
     */
    public static void showLoadingDialog(final PlayerActivity activity) {
        final Dialog progress = new Dialog(activity);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the user cannot dismiss it mid-download. Only the worker's
        // main-thread post dismisses it.
        progress.setCancelable(false);
        progress.setContentView(R.layout.dialog_loading);
        progress.show();

        // Example path: the external storage root + "/Download/" + prefix + "2" + ".mp3".
        final File file = new File(PathUtils.buildPath(new StringBuilder().append(Environment.getExternalStorageDirectory())
                .append("/Download/").append(activity.prefix), activity.number, ".mp3"));
        // A handler on the main looper, because the dialogs and the toast must be touched from the
        // UI thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Network and file work run off the main thread, where network access would throw.
        new Thread(() -> {
            IOException failure = null;
            // try-with-resources closes the stream whether the copy succeeds or fails.
            try (InputStream in = new URL(activity.url).openStream()) {
                // Creates the Download folder if needed. Its result is not checked, so any failure
                // shows up in the copy.
                file.getParentFile().mkdirs();
                // REPLACE_EXISTING lets a second save of the same track overwrite the first
                // instead of failing.
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                Log.e("JUMP", "SAVE| FAILED " + activity.url, e);
                failure = e;
            }
            // Copied into a final local because the lambda below cannot capture the reassigned
            // failure variable.
            final boolean saved = failure == null;
            // Both outcomes dismiss the progress dialog first. Success then shows resultDialog;
            // failure shows a long toast.
            mainHandler.post(() -> {
                progress.dismiss();
                if (saved) {
                    activity.resultDialog.show();
                } else {
                    Toast.makeText(activity, R.string.save_fail, Toast.LENGTH_LONG).show();
                }
            });
        }).start();
    }
}
