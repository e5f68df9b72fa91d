/*
 * Runs the app's full-screen splash screen. It stores an ad request configuration in the
 * MobileAdsManager singleton, initializes MobileAds, rewrites the interstitial spacing counters in
 * the "ADS" preferences and seeds the "DELAY" preference once. It then posts a DelayedTask one
 * second later, passing it an AdInterstitialHolder whose host wraps this activity. onStop cancels
 * that post and onRestart reposts it only while delayedTask.ran is false.
 */
package com.lannovex.kpopboys.permissiontodancebts;

import config.AdConfig;

import ads.callback.TaggedValue;

import request.RequestPolicy;
import request.RequestConfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.AdLogger;

import core.PlayerScreenHolder;
import core.BaseActivity;

import client.MobileAdsManager;
import client.RequestConfigParcel;
import client.MobileAdsService;

import holders.AdInterstitialHolder;
import task.DelayedTask;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public Handler handler;
    public DelayedTask delayedTask;
    public AdConfig adHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        adHelper = new AdConfig(getApplicationContext(), SplashActivity.this);

        // request configuration
        ArrayList testDeviceIds = new ArrayList<>();
        // Both tags are -1, the test-device list is empty and the policy is the default.
        RequestConfig requestConfig = new RequestConfig(-1, -1, null, testDeviceIds, RequestPolicy.DEFAULT);
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        // The swap happens under the manager's lock. The running service gets the new
        // configuration only if one exists and the previous configuration had either tag other
        // than -1; with a previous -1/-1 the new one is only stored.
        synchronized (mobileAdsManager.lock) {
            RequestConfig previousConfig = mobileAdsManager.requestConfig;
            mobileAdsManager.requestConfig = requestConfig;
            MobileAdsService service = mobileAdsManager.service;
            if (service != null && (previousConfig.childDirectedTag != -1 || previousConfig.underAgeTag != -1)) {
                try {
                    service.setRequestConfiguration(new RequestConfigParcel(requestConfig));
                } catch (RemoteException e) {
                    AdLogger.error("Unable to set request configuration parcel.", e);
                }
            }
        }
        // TaggedValue wrapping adHelper is passed as the initialization-complete listener.
        MobileAds.initialize(AdConfig.appContext, new TaggedValue(0, adHelper));

        // interstitial spacing
        Context appContext = AdConfig.appContext;
        appContext.getApplicationContext();
        // Rewritten on every launch: both spacing values are copied from AdConfig's statics, the
        // exit count is reset to 0 and the exit value to 1.
        SharedPreferences.Editor adsEditor = appContext.getSharedPreferences("ADS", MODE_PRIVATE).edit();
        adsEditor.putInt("inter_space_count", AdConfig.interSpaceCount);
        adsEditor.putInt("inter_space", AdConfig.interSpace);
        adsEditor.putInt("inter_exit_count", 0);
        adsEditor.putInt("inter_exit", 1);
        adsEditor.commit();

        // main process
        SharedPreferences futureStringPref = AdConfig.appContext.getSharedPreferences("DELAY", MODE_PRIVATE);
        // The default "0" marks a missing value, so the string is written only on the first launch
        // and is kept unchanged afterwards.
        if (futureStringPref.getString("FUTURE_DATE_STRING", "0").equals("0")){
            SharedPreferences.Editor futureStringPrefEdit = futureStringPref.edit();
            futureStringPrefEdit.putString("FUTURE_DATE_STRING", "2024-06-10 23:59:59");
            futureStringPrefEdit.commit();
        }

        AdInterstitialHolder adInterstitialHolder = new AdInterstitialHolder(14);
        adInterstitialHolder.host = new PlayerScreenHolder(14, this);

        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the task runs on the UI thread.
        handler = new Handler();
        delayedTask = new DelayedTask(this, 15, adInterstitialHolder);
        handler.postDelayed(delayedTask, 1000);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Leaving within the one-second delay cancels delayedTask; onRestart posts it again.
        handler.removeCallbacks(delayedTask);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Reposting only while the task has not run keeps it from running a second time after the
        // user returns.
        if (!delayedTask.ran) {
            handler.postDelayed(delayedTask, 1000);
        }
    }


}
