/*
 * Robolectric tests of the player screen, launched with an intent carrying the track number,
 * title, URL and file prefix. launch writes a small temp file as the track and registers its URL
 * with ShadowMediaPlayer so playback can start and end. It optionally grants storage, then idles
 * the main looper so startup work finishes. The save is expected to finish off the main thread, so
 * awaitSave sleeps and idles until the result dialog or a toast appears. LoadError.noFill decides
 * whether ads fill, and fill() clears it after each test so test order does not matter.
 */
package com.lannovex.kpopboys.permissiontodancebts;

import adsdk.LoadError;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;

import com.google.android.gms.internal.ads.RewardedInterstitialAd;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * Granted together in launch, and answered together as denied in the write-settings test.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Contents of the served file; the saved copy must match these bytes exactly.
     */
    private final byte[] track = {'I', 'D', '3', 4, 0, 0, 1, 2, 3};

    @After
    public void fill() {
        LoadError.noFill = false;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private PlayerActivity launch(boolean granted) throws Exception {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        File served = File.createTempFile("served", ".mp3");
        Files.write(served.toPath(), track);
        String url = served.toURI().toString();
        // The shadow player treats this URL as a 2000 ms track with no preparation delay, so
        // playback can be prepared and later reaches its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("NO", "7").putExtra("TITLE", "Intro").putExtra("URL", url).putExtra("PREFIX", "bts_");
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // Runs work the activity posted during setup, such as starting playback, before the test
        // looks at it.
        ShadowLooper.idleMainLooper();
        return player;
    }

    private static void awaitSave(PlayerActivity player) throws InterruptedException {
        // Gives up after 200 rounds of 10 ms, about two seconds, and leaves the caller's
        // assertions to report the failure.
        for (int i = 0; i < 200 && !player.resultDialog.isShowing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static File saved() {
        // Built from the launch extras: prefix bts_ and number 7 give Download/bts_7.mp3.
        return new File(Environment.getExternalStorageDirectory(), "Download/bts_7.mp3");
    }

    @Test
    public void playsFollowsPlayPauseAndEndAndShares() throws Exception {
        PlayerActivity player = launch(true);
        assertTrue(player.mediaPlayer.isPlaying());
        assertTrue(MainScreenTest.shows(player.playButton, R.drawable.ic_pause));
        player.playButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertTrue(MainScreenTest.shows(player.playButton, R.drawable.ic_play));
        player.playButton.performClick();
        assertTrue(MainScreenTest.shows(player.playButton, R.drawable.ic_pause));
        // Three seconds pass the 2000 ms length, so the track completes and the button goes back
        // to the play icon.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(MainScreenTest.shows(player.playButton, R.drawable.ic_play));

        player.findViewById(R.id.btn_player_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        player.findViewById(R.id.btn_player_back).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void withoutAnAdTheTrackIsSavedAndOpensTheRingtoneScreen() throws Exception {
        LoadError.noFill = true;
        PlayerActivity player = launch(true);
        player.findViewById(R.id.btn_player_ringtone).performClick();
        // With no fill there is no ad to offer, so no prompt appears and the save starts at once.
        assertFalse(player.loadingDialog.isShowing());
        awaitSave(player);
        assertTrue(player.resultDialog.isShowing());
        assertArrayEquals(track, Files.readAllBytes(saved().toPath()));

        player.resultDialog.findViewById(R.id.btn_dialog_open).performClick();
        Intent ringtone = nextStarted();
        assertEquals(RingtoneActivity.class.getName(), ringtone.getComponent().getClassName());
        // The ringtone screen receives the same four extras the player was launched with.
        assertEquals("7", ringtone.getStringExtra("NO"));
        assertEquals("Intro", ringtone.getStringExtra("TITLE"));
        assertEquals(player.url, ringtone.getStringExtra("URL"));
        assertEquals("bts_", ringtone.getStringExtra("PREFIX"));
    }

    @Test
    public void withAnAdThePromptPlaysItThenSaves() throws Exception {
        PlayerActivity player = launch(true);
        // EMULATE makes the shadow react to calls made in a wrong player state as a real player
        // would, instead of ignoring them, so pausing for the ad and resuming afterwards are
        // checked under those rules.
        shadowOf(player.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Taken before the clicks so the test can later check that this exact ad was shown.
        RewardedInterstitialAd ad = (RewardedInterstitialAd) player.adHolder.ad;
        player.findViewById(R.id.btn_player_ringtone).performClick();
        assertTrue(player.loadingDialog.isShowing());
        // Closing the prompt abandons the save, so no file appears.
        player.loadingDialog.findViewById(R.id.btn_dialog_close).performClick();
        assertFalse(player.loadingDialog.isShowing());
        assertFalse(saved().exists());

        player.findViewById(R.id.btn_player_ringtone).performClick();
        player.loadingDialog.findViewById(R.id.btn_dialog_watch).performClick();
        assertTrue(ad.content.shown);
        // Watching the ad pauses the track, so the button shows the play icon.
        assertTrue(MainScreenTest.shows(player.playButton, R.drawable.ic_play));
        assertFalse(player.resultDialog.isShowing());
        // Runs the main-looper work queued once the ad is shown, before waiting for the save.
        ShadowLooper.idleMainLooper();
        awaitSave(player);
        assertTrue(player.resultDialog.isShowing());
        assertTrue(saved().exists());

        // After the save, one click resumes playback.
        player.playButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void aTrackThatCannotBeFetchedIsNotSaved() throws Exception {
        LoadError.noFill = true;
        PlayerActivity player = launch(true);
        // A file URL with no file behind it makes the fetch fail. The save then ends with a toast
        // and no result dialog.
        player.url = "file:/missing/track.mp3";
        player.findViewById(R.id.btn_player_ringtone).performClick();
        awaitSave(player);
        assertFalse(player.resultDialog.isShowing());
        assertEquals("The track could not be saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPermanentlyDeniedPermissionOpensWriteSettings() throws Exception {
        PlayerActivity player = launch(false);
        // Marks the write-settings app-op as errored for this app, so the app does not hold that
        // access.
        shadowOf(player.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), player.getPackageName(), AppOpsManager.MODE_ERRORED);
        Intent ask = nextStarted();
        // The intent launch started without granted storage is Dexter's permission request, built
        // here so its result can be answered.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        // Both storage permissions come back denied. The player is then expected to open the
        // system write-settings screen.
        dexter.onRequestPermissionsResult(42, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", nextStarted().getAction());
    }
}
