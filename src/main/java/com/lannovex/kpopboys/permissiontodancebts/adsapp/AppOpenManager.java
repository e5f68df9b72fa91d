/*
 * Shows an app-open ad when the app as a whole comes to the foreground. Activity lifecycle
 * callbacks keep currentActivity pointing at the latest started or resumed activity, and
 * ProcessLifecycleOwner calls onStart when the process starts. onStart shows the held ad only when
 * no ad is showing, one is held, and more than 180000 ms have passed since loadTime; otherwise it
 * calls loadAd. loadAd requests a new ad through AppOpenAd.load with an AppOpenLoadCallback tied
 * to this manager.
 */
package com.lannovex.kpopboys.permissiontodancebts.adsapp;

import ads.callback.FullScreenAdCallback;
import ads.callback.AppOpenLoadCallback;

import request.AdRequest;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.lannovex.kpopboys.permissiontodancebts.R;
import com.lannovex.kpopboys.permissiontodancebts.initapp.InitApplication;
import com.google.android.gms.internal.ads.AppOpenAd;

import core.PlayerScreenHolder;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public final InitApplication application;
    public Activity currentActivity;
    public AppOpenAd appOpenAd = null;
    public static boolean isShowingAd = false;
    /**
     * Milliseconds since the epoch; set in the constructor and reset each time an ad is shown.
     */
    public long loadTime;
    public AppOpenLoadCallback loadCallback;

    public AppOpenManager(InitApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Starting the clock here means no ad shows within 180000 ms of construction: an onStart
        // 100000 ms later fails the check and calls loadAd.
        loadTime = (new Date()).getTime();
    }

    public final void loadAd() {
        // A request goes out when no ad is held, or when 180000 ms or less have passed since
        // loadTime; a held ad older than that is not reloaded here.
        if ((appOpenAd == null) || ((new Date()).getTime() - loadTime <= 180000L)) {

            loadCallback = new AppOpenLoadCallback(this);

            AppOpenAd.load(
                    application,
                    application.getString(R.string.id_ad_open_app),
                    new AdRequest(new PlayerScreenHolder()),
                    loadCallback);
        }
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        // Both started and resumed update currentActivity, so onStart shows the ad over the latest
        // one.
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        // Any destroyed activity clears the field, even one that is not the current activity.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && appOpenAd != null && ((new Date()).getTime() - loadTime) > 180000L) {
            // Resetting before showing means the next show needs another 180000 ms to pass.
            loadTime = (new Date()).getTime();

            FullScreenAdCallback fullScreenAdCallback = new FullScreenAdCallback(4, this);
            // The full-screen callback is attached to the ad content before show so it receives
            // the ad's events.
            appOpenAd.content.callback = fullScreenAdCallback;
            appOpenAd.show(currentActivity);
        } else {
            loadAd();
        }
    }
}
