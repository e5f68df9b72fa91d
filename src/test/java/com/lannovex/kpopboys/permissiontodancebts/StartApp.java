/*
 * Boots the app as a launch from the home screen would. It creates the androidx startup provider
 * so its initializers run, then builds SplashActivity from a MAIN/LAUNCHER intent. After one idle
 * second it builds whichever activity the splash started, from that activity's own intent.
 */
package com.lannovex.kpopboys.permissiontodancebts;

import android.app.Activity;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as the launcher would and prints the screen reached after the
 * one-second splash. An example to run, not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        // InitializationProvider runs the app's androidx.startup initializers, so it is created
        // before any activity.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        System.out.println("Started: " + screen.getClass().getSimpleName());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If the splash started nothing within the second, the splash itself is reported as the
        // screen reached.
        if (next != null) {
            // The started intent names its target only as a class name string, so the class is
            // loaded by name and narrowed to Activity so Robolectric can build it.
            Class<? extends Activity> reached = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(reached, next).setup().get();
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
    }
}
