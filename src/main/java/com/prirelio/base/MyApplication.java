package com.prirelio.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import iknow.android.utils.BaseUtils;

/**
 * Base Application: keeps the application context and the app's preferences in statics, and sets
 * up the libraries the screens use (FileDownloader, universal-image-loader, iknow utils).
 */
public class MyApplication extends Application {

    private static final String SP_NAME = "app_config";

    private static Context appContext;
    private static SharedPreferences sp;
    /**
     * Uptime (ms) of the last settings launch; the preview screens drop a launch within 3 s of it.
     */
    private static long go_setting_time = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        FileDownloader.setup(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        BaseUtils.init(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Holds "Brightness" (the preview brightness seek bar, 0 = system default).
     */
    public static SharedPreferences getSP() {
        return sp;
    }

    public static void setAppBrightnessValue(int value) {
        sp.edit().putInt("Brightness", value).apply();
    }

    public static long getGo_setting_time() {
        return go_setting_time;
    }

    public static void setGo_setting_time(long time) {
        go_setting_time = time;
    }
}
