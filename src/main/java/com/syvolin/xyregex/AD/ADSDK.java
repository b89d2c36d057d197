package com.syvolin.xyregex.AD;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syvolin.xyregex.AD.TouTiao.TTSplashActivity;

/**
 * Shows the splash ad page and hands its result to the screen that asked for it.
 */
public class ADSDK {

    /**
     * Set when the GDT ad network is in use; then no splash ad is shown.
     */
    public static boolean mIsGDT;
    /**
     * The splash ad page reports here when its ad is closed or fails.
     */
    public static OnADResultListener mOnADResultListener;

    private static final ADSDK mADSDK = new ADSDK();
    private static final String T_SPLASH_ID = "887654321";

    public static ADSDK getInstance() {
        return mADSDK;
    }

    /**
     * Starts TTSplashActivity; its report is handed to onADFinishListener.
     */
    public void showAD(Activity activity, boolean isStart, final OnADFinishListener onADFinishListener) {
        mOnADResultListener = new OnADResultListener() {
            @Override
            public void result(boolean result, String msg) {
                onADFinishListener.result(result);
            }
        };
        activity.startActivity(new Intent(activity, TTSplashActivity.class));
    }

    /**
     * The splash ad's code id, as the ad settings ("ADSDK") hold it, else the app's own.
     */
    public static String getT_SPLASH_ID(Context context) {
        return context.getSharedPreferences("ADSDK", Context.MODE_PRIVATE).getString("T_SPLASH_ID", T_SPLASH_ID);
    }

    public interface OnADFinishListener {
        void result(boolean isFinish);
    }

    public interface OnADResultListener {
        void result(boolean result, String msg);
    }
}
