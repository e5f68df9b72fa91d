package com.lannovex.kpopboys.permissiontodancebts;

import adsdk.LoadError;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {
    private static final String MEDIA = "content://media/internal/audio/media/";

    @After
    public void fill() {
        LoadError.noFill = false;
    }

    private static RingtoneActivity launch() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Download/bts_1.mp3");
        file.getParentFile().mkdirs();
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
        for (int i = 0; i < 200 && animation.getComposition() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        LottieComposition composition = animation.getComposition();
        assertTrue(composition.getLayers().get(0).toString().contains(solidColor));
        return ((TextView) dialog.findViewById(R.id.dialog_result_text)).getText().toString();
    }

    @Test
    public void setsTheRingtoneThenShowsSuccessAfterTheInterstitial() throws Exception {
        RingtoneActivity activity = launch();
        assertEquals("Song", ((TextView) activity.findViewById(R.id.song_title_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        InterstitialHandle ad = (InterstitialHandle) activity.adManager.j;

        activity.findViewById(R.id.btn_set_ringtone).performClick();
        assertTrue(activity.dialog.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(activity.dialog.isShowing());
        assertTrue(setting(Settings.System.RINGTONE).startsWith(MEDIA));
        assertTrue(ad.shown);

        ShadowLooper.idleMainLooper();
        assertEquals("Ringtone set.", result("FF2E7D32"));
        assertNotSame(ad, activity.adManager.j);
    }

    @Test
    public void withoutAnAdNotificationAndAlarmSucceedAtOnce() throws Exception {
        LoadError.noFill = true;
        RingtoneActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        activity.findViewById(R.id.btn_set_notification).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(setting(Settings.System.NOTIFICATION_SOUND).startsWith(MEDIA));
        assertEquals("Notification sound set.", result("FF2E7D32"));

        activity.findViewById(R.id.btn_set_alarm).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(setting(Settings.System.ALARM_ALERT).startsWith(MEDIA));
        assertEquals("Alarm sound set.", result("FF2E7D32"));
    }

    @Test
    public void aFailureShowsTheFailDialog() throws Exception {
        RingtoneActivity activity = launch();
        activity.adManager = null;
        RingtoneActivity.setAsDefaultSound(activity, "RINGTONE");
        assertEquals("The sound could not be set.", result("FFC62828"));
    }

    @Test
    public void onlyTheFirstBackShowsTheRateDialog() throws Exception {
        RingtoneActivity activity = launch();
        activity.findViewById(R.id.btn_ringtone_back).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btn_dialog_rate).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(activity.isFinishing());
        rate.findViewById(R.id.btn_dialog_back).performClick();
        assertFalse(rate.isShowing());
        assertTrue(activity.isFinishing());

        RingtoneActivity again = launch();
        again.onBackPressed();
        assertEquals(rate, ShadowDialog.getLatestDialog());
        assertTrue(again.isFinishing());
    }
}
