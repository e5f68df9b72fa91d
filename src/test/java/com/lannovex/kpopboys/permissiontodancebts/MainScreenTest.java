/*
 * Robolectric tests of the main screen: the song's play, pause and completion states, the menu
 * dialog's outgoing intents, and how track clicks alternate between opening directly and showing
 * the space interstitial. LoadError.noFill forces ad loads to fail. The @After hook resets it, so
 * one test cannot leave ads failing for the next.
 */
package com.lannovex.kpopboys.permissiontodancebts;

import adsdk.LoadError;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import interstitial.InterstitialHandle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void fill() {
        LoadError.noFill = false;
    }

    private static Intent nextStarted() {
        // Pops the next intent recorded by the shadow application. Returns null when nothing was
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static BtsPermissionActivity launch() {
        // setup drives the activity from create through resume. Idling afterwards runs posted work
        // such as the ad loads.
        BtsPermissionActivity activity = Robolectric.buildActivity(BtsPermissionActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static boolean shows(android.widget.ImageView view, int image) {
        // Compares drawable constant states to tell which resource the ImageView shows, because
        // drawable instances differ even for the same resource.
        return view.getDrawable().getConstantState() == view.getContext().getDrawable(image).getConstantState();
    }

    @Test
    public void songPlaysWithTheEqualizerAndPausesAndEnds() {
        String song = "http://localhost:8080/song.mp3";
        // Registers a 3000 ms clip with no preparation delay for the song URL, so the shadow
        // player can prepare and complete it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(3000, 0));
        BtsPermissionActivity activity = launch();
        assertEquals(View.GONE, activity.equalizer.getVisibility());

        activity.playButton.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(shows(activity.playButton, R.drawable.ic_pause));
        assertEquals(View.VISIBLE, activity.equalizer.getVisibility());

        activity.playButton.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertTrue(shows(activity.playButton, R.drawable.ic_play));
        assertEquals(View.GONE, activity.equalizer.getVisibility());

        activity.playButton.performClick();
        // Four seconds outlasts the 3000 ms clip, so completion resets the icon and hides the
        // equalizer.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(shows(activity.playButton, R.drawable.ic_play));
        assertEquals(View.GONE, activity.equalizer.getVisibility());
    }

    @Test
    public void menuButtonsStartTheirPages() {
        BtsPermissionActivity activity = launch();
        String app = activity.getPackageName();
        int[] buttons = {R.id.btn_privacy, R.id.btn_third_party, R.id.btn_rate, R.id.btn_more_apps};
        String[] pages = {"https://privacypolicy.appmaker.example/apps/?i=" + app, "https://thirdparty.appmaker.example/apps/?i=" + app,
                "market://details?id=" + app, "market://search?q=pub:Lannovex+%26+Friends"};
        for (int i = 0; i < buttons.length; i++) {
            // The menu is reopened on each round because every menu button closes the dialog.
            activity.findViewById(R.id.btn_menu).performClick();
            assertTrue(activity.dialog.isShowing());
            activity.dialog.findViewById(buttons[i]).performClick();
            assertFalse(activity.dialog.isShowing());
            assertEquals(pages[i], nextStarted().getDataString());
        }
        // Share is checked through the chooser wrapper, whose EXTRA_INTENT carries the share text.
        activity.dialog.findViewById(R.id.btn_share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + app, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void everySecondTrackOpensAfterTheSpaceAd() {
        BtsPermissionActivity activity = launch();
        SharedPreferences ads = activity.getSharedPreferences("ADS", Context.MODE_PRIVATE);
        // Fixed counters make the outcome deterministic: count 1 is below spacing 2, so the first
        // click opens directly and bumps the count to 2.
        ads.edit().putInt("inter_space_count", 1).putInt("inter_space", 2).commit();
        ListView list = activity.findViewById(R.id.track_list);

        // Position 1 is the second row, so NO is "2".
        list.performItemClick(null, 1, 1);
        Intent player = nextStarted();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("2", player.getStringExtra("NO"));
        assertEquals("Permission to Dance (Chorus)", player.getStringExtra("TITLE"));
        assertEquals("http://localhost:8080/bts_2.mp3", player.getStringExtra("URL"));
        assertEquals("bts_", player.getStringExtra("PREFIX"));
        assertEquals(2, ads.getInt("inter_space_count", 0));

        // Captured before the second click, to check later that a fresh ad replaced it.
        InterstitialHandle ad = (InterstitialHandle) activity.spaceLoader.ad;
        // Count 2 reaches spacing 2 with an ad loaded, so the ad shows and no activity starts yet.
        list.performItemClick(null, 0, 0);
        assertTrue(ad.shown);
        assertNull(nextStarted());
        // Idling lets the ad finish. The holder then opens track "1", and the counter is back to
        // 1.
        ShadowLooper.idleMainLooper();
        assertEquals("1", nextStarted().getStringExtra("NO"));
        assertEquals(1, ads.getInt("inter_space_count", 0));
        assertNotSame(ad, activity.spaceLoader.ad);
    }

    @Test
    public void withoutASpaceAdTracksOpenAtOnce() {
        // With no fill, no space ad ever loads, so even count 5 over spacing 2 opens the track
        // immediately.
        LoadError.noFill = true;
        BtsPermissionActivity activity = launch();
        activity.getSharedPreferences("ADS", Context.MODE_PRIVATE).edit().putInt("inter_space_count", 5).commit();
        ((ListView) activity.findViewById(R.id.track_list)).performItemClick(null, 2, 2);
        assertEquals("3", nextStarted().getStringExtra("NO"));
    }
}
