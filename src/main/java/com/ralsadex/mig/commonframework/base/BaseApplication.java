package com.ralsadex.mig.commonframework.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application as one static context, reachable from code that has none at hand.
 * getContext and getAppContext return the same object.
 */
public class BaseApplication extends Application {

    protected static Context appContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set this early so that code running before onCreate (providers) has a context too.
        appContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
