package com.syvolin.xyregex.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The application. It keeps itself for getInstance and getContext, and the activities that
 * BaseActivity registers.
 */
public class MyApp extends Application {

    private static MyApp mMyApp;
    private List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
    }

    public static MyApp getInstance() {
        return mMyApp;
    }

    public static Context getContext() {
        return mMyApp.getApplicationContext();
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }
}
