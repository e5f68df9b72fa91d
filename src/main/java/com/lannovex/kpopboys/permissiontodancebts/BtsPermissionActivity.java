/*
 * Builds the main screen: a play button and equalizer for the app's song, a menu dialog, and a
 * list of tracks. Every button goes through ActivityButtonListener with its own action number. The
 * song player comes from preparePlayer in mode 0. The space interstitial is loaded up front with a
 * kind 1 PlayerScreenHolder as its callback. A track click builds playerIntent, then either starts
 * it directly or shows the loaded space ad; in the ad case the holder starts the intent once the
 * ad finishes.
 */
package com.lannovex.kpopboys.permissiontodancebts;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import holders.InterstitialAdManager;

import config.AdConfig;

import core.BaseActivity;
import core.PlayerScreenHolder;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import holders.NativeAdHolder;

import interstitial.InterstitialHandle;

import permission.ActivityButtonListener;

/**
 * Main screen: plays the app's song, holds the menu dialog and lists the tracks; opening a track
 * shows the space interstitial once every inter_space openings.
 */
public class BtsPermissionActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public Dialog dialog;
    public String appId;
    public MediaPlayer mediaPlayer;
    public ImageView playButton;
    public EqualizerView equalizer;
    public InterstitialAdManager spaceLoader;
    /**
     * Kept in a field because on the ad path PlayerScreenHolder starts it later, after the ad
     * ends.
     */
    public Intent playerIntent;
    public String[] titles;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // Constructed for its side effect of storing this screen and the app context in AdConfig's
        // static fields, which the ad loaders read.
        new AdConfig(getApplicationContext(), this);
        appId = getPackageName();

        playButton = findViewById(R.id.btn_play);
        playButton.setOnClickListener(new ActivityButtonListener(this, 2));
        equalizer = findViewById(R.id.equalizer);
        findViewById(R.id.btn_menu).setOnClickListener(new ActivityButtonListener(this, 3));

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_menu);
        int[] menuButtons = {R.id.btn_privacy, R.id.btn_third_party, R.id.btn_rate, R.id.btn_more_apps, R.id.btn_share};
        // Action numbers are paired by index with menuButtons, so both arrays must keep the same
        // length and order.
        int[] menuActions = {0, 1, 4, 5, 6};
        for (int i = 0; i < menuButtons.length; i++) {
            dialog.findViewById(menuButtons[i]).setOnClickListener(new ActivityButtonListener(this, menuActions[i]));
        }

        // Mode 0 selects this screen's media listeners. Preparation is asynchronous, so the player
        // is not ready immediately.
        mediaPlayer = preparePlayer(getString(R.string.base_url) + getString(R.string.song_file), 0);

        titles = getResources().getStringArray(R.array.track_titles);
        ListView trackList = findViewById(R.id.track_list);
        // Each row is an item_track with its title in track_title. The row position indexes titles
        // in onItemClick.
        trackList.setAdapter(new ArrayAdapter<>(this, R.layout.item_track, R.id.track_title, titles));
        trackList.setOnItemClickListener(this);

        spaceLoader = new InterstitialAdManager(1);
        // This holder's default branch starts playerIntent, which is the track chosen by the
        // latest click.
        spaceLoader.callback = new PlayerScreenHolder(1, this);
        spaceLoader.loadSpaceInterstitial(getString(R.string.id_ad_inter_space));
        new NativeAdHolder().load(this, 1);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are 0-based but track numbers are 1-based. Position 1 gives "2" and a URL
        // ending in prefix + "2.mp3".
        String number = String.valueOf(position + 1);
        String prefix = getString(R.string.track_prefix);
        playerIntent = new Intent(this, PlayerActivity.class)
                .putExtra("NO", number)
                .putExtra("TITLE", titles[position])
                .putExtra("URL", getString(R.string.base_url) + prefix + number + ".mp3")
                .putExtra("PREFIX", prefix);

        // The counters live in the "ADS" preferences. When a key is absent, AdConfig's defaults
        // apply: count 1, spacing 2.
        SharedPreferences ads = getSharedPreferences("ADS", MODE_PRIVATE);
        int count = ads.getInt("inter_space_count", AdConfig.interSpaceCount);
        // With the defaults, count 1 is below 2, so the track opens and 2 is stored. The next
        // click finds 2 ≥ 2 and shows the ad if one is loaded. With no loaded ad the track always
        // opens and the count keeps rising.
        if (count >= ads.getInt("inter_space", AdConfig.interSpace) && spaceLoader.ad != null) {
            Log.d("JUMP", "INTER SPACE| SHOW.");
            ((InterstitialHandle) spaceLoader.ad).show(this);
        } else {
            // commit writes synchronously, so the very next click reads the incremented count.
            ads.edit().putInt("inter_space_count", count + 1).commit();
            startActivity(playerIntent);
        }
    }
}
