/*
 * Robolectric tests of the ringtone screen, which sets a saved track as ringtone, notification or
 * alarm sound. launch writes Download/bts_1.mp3 to external storage. When indexed, it registers
 * IndexedMedia under the media authority, so looking up that path yields row 42. The settings
 * should then hold MEDIA. result waits for the latest dialog's Lottie animation to load and checks
 * its first layer for a colour string: one string for success, another for failure.
 * LoadError.noFill is cleared after each test.
 */
package com.lannovex.kpopboys.permissiontodancebts;

import adsdk.LoadError;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

import interstitial.InterstitialHandle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {
    /**
     * The external audio content URI with the row id 42 that IndexedMedia returns.
     */
    private static final String MEDIA = "content://media/external/audio/media/42";

    @After
    public void fill() {
        LoadError.noFill = false;
    }

    /** Opens the screen for Download/bts_1.mp3; an indexed file has row 42 in the media store. */
    private static RingtoneActivity launch(boolean indexed) throws Exception {
        if (indexed) {
            // The media store's authority is media, so registering here sends MediaStore queries
            // for this test to IndexedMedia.
            Robolectric.setupContentProvider(IndexedMedia.class, "media");
        }
        File file = new File(Environment.getExternalStorageDirectory(), "Download/bts_1.mp3");
        file.getParentFile().mkdirs();
        // Only the file's path and existence matter to these tests, so three bytes suffice.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingtoneActivity.class)
                .putExtra("NO", "1").putExtra("TITLE", "Song").putExtra("URL", "u").putExtra("PREFIX", "bts_");
        RingtoneActivity activity = Robolectric.buildActivity(RingtoneActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String setting(String name) {
        return Settings.System.getString(RuntimeEnvironment.getApplication().getContentResolver(), name);
    }

    /** The shown result dialog's message, once its animation has loaded. */
    private static String result(String solidColor) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        LottieAnimationView animation = dialog.findViewById(R.id.result_animation);
        // The composition loads asynchronously; this polls up to 200 × 10 ms, idling the looper so
        // load results are delivered.
        for (int i = 0; i < 200 && animation.getComposition() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        LottieComposition composition = animation.getComposition();
        // Layer 0's text must contain the expected colour string, which is how success and failure
        // animations are told apart.
        assertTrue(composition.getLayers().get(0).toString().contains(solidColor));
        return ((TextView) dialog.findViewById(R.id.dialog_result_text)).getText().toString();
    }

    @Test
    public void setsTheRingtoneThenShowsSuccessAfterTheInterstitial() throws Exception {
        RingtoneActivity activity = launch(true);
        assertEquals("Song", ((TextView) activity.findViewById(R.id.song_title_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // Read up front so the test can check both that it was shown and that it was then
        // replaced.
        InterstitialHandle ad = (InterstitialHandle) activity.adManager.ad;

        activity.findViewById(R.id.btn_set_ringtone).performClick();
        assertTrue(activity.dialog.isShowing());
        // One idle second is expected to close the progress dialog, write the setting and show the
        // interstitial.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(activity.dialog.isShowing());
        assertEquals(MEDIA, setting(Settings.System.RINGTONE));
        assertTrue(ad.shown);

        ShadowLooper.idleMainLooper();
        assertEquals("Ringtone set.", result("FF2E7D32"));
        // After the interstitial, a different ad object is held, ready for the next action.
        assertNotSame(ad, activity.adManager.ad);
    }

    @Test
    public void withoutAnAdNotificationAndAlarmSucceedAtOnce() throws Exception {
        LoadError.noFill = true;
        RingtoneActivity activity = launch(true);
        // With no fill the banner view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        activity.findViewById(R.id.btn_set_notification).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MEDIA, setting(Settings.System.NOTIFICATION_SOUND));
        assertEquals("Notification sound set.", result("FF2E7D32"));

        activity.findViewById(R.id.btn_set_alarm).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MEDIA, setting(Settings.System.ALARM_ALERT));
        assertEquals("Alarm sound set.", result("FF2E7D32"));
    }

    @Test
    public void aFileTheMediaStoreCannotIndexShowsTheFailDialog() throws Exception {
        RingtoneActivity activity = launch(false);
        // Called directly with the type name, skipping the button and the ad.
        RingtoneActivity.setAsDefaultSound(activity, "RINGTONE");
        assertEquals("The sound could not be set.", result("FFC62828"));
        // With no media-store row for the file, the ringtone setting stays unset.
        assertNull(setting(Settings.System.RINGTONE));
    }

    /** A media store that has indexed Download/bts_1.mp3 as row 42. */
    public static class IndexedMedia extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            if (args[0].endsWith("/Download/bts_1.mp3")) {
                row.addRow(new Object[]{42});
            }
            return row;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void onlyTheFirstBackShowsTheRateDialog() throws Exception {
        RingtoneActivity activity = launch(true);
        activity.findViewById(R.id.btn_ringtone_back).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btn_dialog_rate).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Rating opens the store page for this package but leaves the screen open.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(activity.isFinishing());
        // Going back from the rate dialog closes it and finishes the screen.
        rate.findViewById(R.id.btn_dialog_back).performClick();
        assertFalse(rate.isShowing());
        assertTrue(activity.isFinishing());

        RingtoneActivity again = launch(true);
        again.onBackPressed();
        // A second screen in the same test shows no new dialog: the latest dialog is still the
        // first one, and back finishes the screen at once.
        assertEquals(rate, ShadowDialog.getLatestDialog());
        assertTrue(again.isFinishing());
    }
}
