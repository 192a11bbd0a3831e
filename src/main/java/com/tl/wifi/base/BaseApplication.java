package com.tl.wifi.base;

import android.app.Application;
import android.content.Context;

/**
 * Application named in the manifest; keeps the instance the system creates.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
