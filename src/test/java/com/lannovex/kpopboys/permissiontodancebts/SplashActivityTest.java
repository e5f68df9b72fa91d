/*
 * Robolectric tests of the splash screen. On creation it seeds ad counters in the ADS prefs and a
 * date string in the DELAY prefs. One second later it shows the interstitial held by delayedTask,
 * if one loaded, then starts the main screen and finishes. The last test shows that leaving within
 * that second holds the start until the screen returns. LoadError.noFill is cleared after each
 * test.
 */
package com.lannovex.kpopboys.permissiontodancebts;

import adsdk.LoadError;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import interstitial.InterstitialHandle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void fill() {
        LoadError.noFill = false;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void seedsPrefsThenOpensMainScreenAfterTheSplashAd() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SharedPreferences ads = splash.getSharedPreferences("ADS", Context.MODE_PRIVATE);
        // The -1 defaults would show up if any of these keys had not been seeded.
        assertEquals(1, ads.getInt("inter_space_count", -1));
        assertEquals(2, ads.getInt("inter_space", -1));
        assertEquals(0, ads.getInt("inter_exit_count", -1));
        assertEquals(1, ads.getInt("inter_exit", -1));
        assertEquals("2024-06-10 23:59:59", splash.getSharedPreferences("DELAY", Context.MODE_PRIVATE).getString("FUTURE_DATE_STRING", "0"));

        // At 900 ms nothing has started. The next 100 ms reach the one-second mark.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(((InterstitialHandle) splash.delayedTask.holder.ad).shown);
        assertEquals(BtsPermissionActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noFillStillOpensMainScreen() {
        LoadError.noFill = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Without fill the holder keeps no ad, yet the main screen still opens on schedule.
        assertNull(splash.delayedTask.holder.ad);
        assertEquals(BtsPermissionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void leavingWithinTheSecondWaitsForTheReturn() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop();
        // Even five idle seconds start nothing while the screen is stopped, and it does not
        // finish.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(nextStarted());
        assertFalse(controller.get().isFinishing());
        controller.restart().resume();
        // Once it is back in the foreground, one second is enough for the main screen to start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(BtsPermissionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
