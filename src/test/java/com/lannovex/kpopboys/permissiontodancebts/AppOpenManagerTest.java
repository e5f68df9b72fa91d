/*
 * Robolectric test of the app-open ad. Creating the main screen loads an ad. A quick return to the
 * foreground leaves it unshown. A return after the ad is more than three minutes old shows it and
 * loads a replacement.
 */
package com.lannovex.kpopboys.permissiontodancebts;

import androidx.startup.InitializationProvider;

import com.google.android.gms.internal.ads.AppOpenAd;
import com.lannovex.kpopboys.permissiontodancebts.adsapp.AppOpenManager;
import com.lannovex.kpopboys.permissiontodancebts.initapp.InitApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /** Leaves the app for the background and comes back to the foreground. */
    private static void leaveAndReturn(ActivityController<?> controller) {
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.restart().resume();
    }

    @Test
    public void foregroundLoadsTheAdAndShowsItOnlyAfterThreeMinutes() {
        // Runs the androidx startup initializers that the content provider would run at app
        // launch.
        Robolectric.setupContentProvider(InitializationProvider.class);
        AppOpenManager manager = ((InitApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        ActivityController<BtsPermissionActivity> controller = Robolectric.buildActivity(BtsPermissionActivity.class).setup();
        // Lets the load posted during launch complete, so appOpenAd is set.
        ShadowLooper.idleMainLooper();
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);

        leaveAndReturn(controller);
        assertFalse(first.content.shown);
        assertSame(controller.get(), manager.currentActivity);

        ShadowLooper.idleMainLooper();
        AppOpenAd held = manager.appOpenAd;
        // Ages the load by 180001 ms, one millisecond past three minutes, so the next foreground
        // return shows the held ad.
        manager.loadTime -= 180001L;
        leaveAndReturn(controller);
        assertTrue(held.content.shown);
        // isShowingAd is static and stays true while the ad is up. Idling then lets the ad close
        // and a new one load.
        assertTrue(AppOpenManager.isShowingAd);
        ShadowLooper.idleMainLooper();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        // assertNotSame proves that a fresh ad replaced the one that was shown.
        assertNotSame(held, manager.appOpenAd);
    }
}
