/*
 * Creates one AppOpenManager per process when the application starts and keeps it in a public
 * field for other code to read.
 */
package com.lannovex.kpopboys.permissiontodancebts.initapp;

import android.app.Application;

import com.lannovex.kpopboys.permissiontodancebts.adsapp.AppOpenManager;

public class InitApplication extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
