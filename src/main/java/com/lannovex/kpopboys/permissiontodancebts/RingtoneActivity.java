/*
 * Lets the user make one downloaded song's mp3 the default ringtone, notification or alarm sound,
 * and gives feedback through dialogs and ads. onCreate reads the song number, title and prefix
 * from the intent extras into fields, loads a banner and an interstitial, and wires each button to
 * a RingtoneClickListener. setAsDefaultSound later builds the file path from those same fields,
 * finds or inserts the file's MediaStore row, writes the system default, and then either hands off
 * to a loaded interstitial or shows the result dialog. resultMessage carries the text between the
 * sound step and that dialog. onBackPressed shows a rate dialog once, and defaultBackPressed lets
 * listeners leave without it.
 */
package com.lannovex.kpopboys.permissiontodancebts;

import config.AdConfig;

import util.PathUtils;

import ringtoneads.AdCallback;

import core.BaseActivity;
import core.PlayerScreenHolder;

import permission.DismissListener;
import permission.RingtoneClickListener;
import permission.RingtoneDialogListener;

import request.AdRequest;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import holders.InterstitialAdManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import interstitial.InterstitialHandle;

import java.io.File;

public class RingtoneActivity extends BaseActivity {
    /**
     * Taken from the "NO" extra; together with prefix it forms the mp3 file name and the
     * MediaStore title.
     */
    public String number;
    public String title;
    public String prefix;
    /**
     * Holds the loading dialog so code outside this class can reach it; each showLoadingDialog
     * call replaces it.
     */
    public Dialog dialog;

    public InterstitialAdManager adManager;
    /**
     * Filled by setAsDefaultSound just before the result dialog or interstitial, so it holds the
     * text for the last attempt only.
     */
    public String resultMessage;

    /**
     * Static and given the activity, so other classes can call it; an earlier dialog in the field
     * is overwritten, not dismissed, here.
     */
    public static void showLoadingDialog(RingtoneActivity activity){
        activity.dialog = new Dialog(activity);
        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.dialog.setCancelable(true);
        activity.dialog.setContentView(R.layout.dialog_loading);
        activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        activity.dialog.setOnDismissListener(new DismissListener());

        activity.dialog.show();
    }

    /**
     * type picks the animation: "SUCCESS" and "FAIL" each set their own, and any other string
     * keeps the layout's default; the button gets listener code 1.
     */
    public final void showResultDialog(String message, String type){
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_ringtoneset_result);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setOnDismissListener(new DismissListener());

        dialog.show();

        LottieAnimationView animationView = dialog.findViewById(R.id.result_animation);
        switch (type){
            case "SUCCESS":
                animationView.setAnimation(R.raw.dialog_animation_result_success);
                break;
            case "FAIL":
                animationView.setAnimation(R.raw.dialog_animation_result_fail);
                break;
            default:
                break;
        }

        TextView textView = dialog.findViewById(R.id.dialog_result_text);
        textView.setText(message);

        TextView yes = dialog.findViewById(R.id.btn_dialog_rate);
        yes.setOnClickListener(new RingtoneDialogListener(this, dialog, 1));
    }

    // on back pressed show dialog rate

    @SuppressLint("MissingSuperCall")
    @Override
    public final void onBackPressed() {
        //--get SharePref--//
        getApplicationContext();
        // The "isDialogShowed" flag in the "RATE" preferences makes the rate dialog appear only on
        // the first back press; later presses go straight to the normal back behaviour.
        SharedPreferences aPreferences = getSharedPreferences("RATE", MODE_PRIVATE);
        SharedPreferences.Editor editor = aPreferences.edit();
        boolean isDialogShowed = aPreferences.getBoolean("isDialogShowed", false);

        //--Show Dialog--//
        if(!isDialogShowed){
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_back_rate);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();

            TextView rateBtn = dialog.findViewById(R.id.btn_dialog_rate);
            rateBtn.setOnClickListener(new RingtoneClickListener(this, 4));

            TextView cancelBtn = dialog.findViewById(R.id.btn_dialog_back);
            cancelBtn.setOnClickListener(new RingtoneDialogListener(this, dialog, 0));

            // The flag is set whether or not the user rates, and commit writes it synchronously so
            // the next press already sees it.
            editor.putBoolean("isDialogShowed", true);
            editor.commit();

        }else{
            super.onBackPressed();
        }
    }

    // leaves the screen without the rate dialog
    public static void defaultBackPressed(RingtoneActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ringtone);

        // A missing key falls back to "1"; number and prefix later locate the mp3, while title
        // only labels the screen.
        Bundle extras = getIntent().getExtras();
        this.number = extras.getString("NO", "1");
        this.title = extras.getString("TITLE", "1");
        extras.getString("URL", "1");
        this.prefix = extras.getString("PREFIX", "1");

        // The instance is not kept; the code below reads AdConfig's static members instead.
        new AdConfig(getApplicationContext(), RingtoneActivity.this);

        // init banner ads
        if (AdConfig.isBannerLoaded()) {
            Log.d("JUMP", "BANNER| CLASS LOADED.");
            // The banner view is looked up in AdConfig.bannerContainer, not in this activity's
            // layout.
            AdView banner = AdConfig.bannerContainer.findViewById(R.id.adView);

            banner.loadAd(new AdRequest(new PlayerScreenHolder()));
            Log.d("JUMP", "BANNER SHOWED.");
        }

        // init ads
        adManager = new InterstitialAdManager(16);
        adManager.loadInterstitial();
        adManager.callback = new AdCallback(13, this);

        // init UI
        ImageView back = findViewById(R.id.btn_ringtone_back);
        // The back button, the three set buttons and the rate-dialog button get listener codes 0
        // to 4 in that order, and the listener tells them apart by that code.
        back.setOnClickListener(new RingtoneClickListener(this, 0));

        TextView songTitle = findViewById(R.id.song_title_text);
        songTitle.setText(title);

        LinearLayout setRingtone = findViewById(R.id.btn_set_ringtone);
        setRingtone.setOnClickListener(new RingtoneClickListener(this, 1));

        LinearLayout setNotification = findViewById(R.id.btn_set_notification);
        setNotification.setOnClickListener(new RingtoneClickListener(this, 2));

        LinearLayout setAlarm = findViewById(R.id.btn_set_alarm);
        setAlarm.setOnClickListener(new RingtoneClickListener(this, 3));
    }

    /**
     * type must be "RINGTONE", "NOTIFICATION" or "ALARM"; any other string sets no sound and
     * leaves resultMessage as it was.
     */
    public static void setAsDefaultSound(RingtoneActivity activity, String type) {
        AudioManager audioMgr = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        try {
            audioMgr.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        } catch (SecurityException e) {
            // Do Not Disturb is on and the app may not change it: the ringer mode stays.
        }

        // The first argument is the external storage root followed by "/Download/" and prefix;
        // PathUtils.buildPath joins it with number and ".mp3".
        File fOut = new File (PathUtils.buildPath(new StringBuilder().append(Environment.getExternalStorageDirectory())
                .append("/Download/").append(activity.prefix), activity.number, ".mp3"));

        // contentUri is the audio collection chosen for this path and is used for the query and
        // the insert; newUri is the fixed external collection that the found row id is appended
        // to.
        Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(fOut.getAbsolutePath());
        Uri newUri = Uri.parse("content://media/external/audio/media");

        ContentValues values = new ContentValues();

        // The metadata is filled only below Android 10, the only versions that insert a row below.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            values.put(MediaStore.MediaColumns.DATA, fOut.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, activity.prefix + " " + activity.number);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3" );
            values.put(MediaStore.MediaColumns.SIZE, fOut.length());
            values.put(MediaStore.Audio.Media.ARTIST, activity.getString(R.string.app_name));
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
        }

        Cursor cursor;
        Uri uri;

        // Looks the file up by its absolute path in the _data column.
        cursor = activity.getContentResolver().query(contentUri, null, "_data=?", new String[]{fOut.getAbsolutePath()}, null);

        // A null cursor or zero rows means the file is not indexed yet, so below Android 10 a new
        // row is inserted; insert may return null. From 10 on the media store makes an inserted
        // row a new empty file of its own, so there is no row for this file.
        if(cursor == null || !cursor.moveToFirst() || cursor.getCount()<=0){
            uri = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? activity.getContentResolver().insert(contentUri, values) : null;
        }else {
            int _id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            uri  = Uri.withAppendedPath(newUri, "" + _id);
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }

        // Any failure while setting the sound, including a file with no MediaStore row or a missing
        // string resource below, ends in the fail dialog instead of a crash.
        try {
            if (uri == null) {
                throw new IllegalStateException("No MediaStore row for " + fOut);
            }
            switch (type){
                case "RINGTONE":
                    // Writing a system default needs the write-settings permission; without it
                    // this call throws and the catch below shows the fail dialog.
                    RingtoneManager.setActualDefaultRingtoneUri(activity,
                            RingtoneManager.TYPE_RINGTONE, uri);
                    // getIdentifier finds the string by name at run time rather than through a
                    // compiled R constant.
                    activity.resultMessage = activity.getResources().getString(activity.getResources().getIdentifier("set_ringtone_success", "string", activity.getPackageName()));
                    break;
                case "NOTIFICATION":
                    RingtoneManager.setActualDefaultRingtoneUri(activity.getApplicationContext(),
                            RingtoneManager.TYPE_NOTIFICATION, uri);
                    activity.resultMessage = activity.getResources().getString(activity.getResources().getIdentifier("set_notification_success", "string", activity.getPackageName()));
                    break;
                case "ALARM":
                    RingtoneManager.setActualDefaultRingtoneUri(activity.getApplicationContext(),
                            RingtoneManager.TYPE_ALARM, uri);
                    activity.resultMessage = activity.getResources().getString(activity.getResources().getIdentifier("set_alarm_success", "string", activity.getPackageName()));
                    break;
            }

            Log.d("JUMP", "INTER CALLBACK| IS LOADED FUNCTION.");
            // When adManager.ad is set it is handed the banner container and no result dialog is
            // shown here; otherwise adManager.loadInterstitial() runs again and the success dialog
            // shows at once.
            if (activity.adManager.ad != null){
                Log.d("JUMP", "INTER CALLBACK| IS LOADED.");
                Log.d("JUMP", "INTER CALLBACK| SHOW FUNCTION.");
                Object interstitial = activity.adManager.ad;
                if (interstitial != null) {
                    ((InterstitialHandle) interstitial).show(AdConfig.bannerContainer);
                    Log.d("JUMP", "INTER CALLBACK| SHOWED.");
                } else {
                    Log.d("JUMP", "INTER CALLBACK| NOT SHOW.");
                }
            } else {
                Log.d("JUMP", "INTER CALLBACK| IS NOT LOAD.");
                activity.adManager.loadInterstitial();
                activity.showResultDialog(activity.resultMessage, "SUCCESS");
            }

        } catch (Throwable t){
            activity.resultMessage = activity.getResources().getString(activity.getResources().getIdentifier("set_fail", "string", activity.getPackageName()));
            activity.showResultDialog(activity.resultMessage, "FAIL");
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
