/*
 * Holds, in one shared instance, a flag for whether the click-eye effect is supported and the
 * splash ad with its splash and decor views. One screen stores them with setCSJSplashInfo, and
 * later code can read them until clearCSJSplashStaticData drops them. startSplashClickEyeAnimation
 * works only on the views passed to it: it reports the duration first, then scales the view down
 * toward its corner and reports the end.
 */
package com.syvolin.xyregex.AD.TouTiao;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Keeps the splash ad, its view and the decor view for the click-eye effect, in which the splash
 * view shrinks into a small window in the bottom-right corner.
 */
public class SplashClickEyeManager {

    /**
     * Milliseconds; the same value goes to animationStart and to the animator, so callers can time
     * their own work to it.
     */
    private static final int ANIMATION_TIME = 300;
    /**
     * Both axes scale to 30%, e.g. a 1080 by 1920 view ends as 324 by 576.
     */
    private static final float CLICK_EYE_SCALE = 0.3f;
    private static final SplashClickEyeManager mInstance = new SplashClickEyeManager();

    private boolean mSupportSplashClickEye;
    private CSJSplashAd mCSJSplashAd;
    private View mSplashView;
    private View mDecorView;

    public static SplashClickEyeManager getInstance() {
        return mInstance;
    }

    public void setSupportSplashClickEye(boolean supportSplashClickEye) {
        mSupportSplashClickEye = supportSplashClickEye;
    }

    public boolean isSupportSplashClickEye() {
        return mSupportSplashClickEye;
    }

    public void setCSJSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        mCSJSplashAd = splashAd;
        mSplashView = splashView;
        mDecorView = decorView;
    }

    /**
     * Nulling the three references lets the ad and its views be collected once no screen holds
     * them.
     */
    public void clearCSJSplashStaticData() {
        mCSJSplashAd = null;
        mSplashView = null;
        mDecorView = null;
    }

    /**
     * Shrinks splashView into the bottom-right corner of its container, then calls back.
     */
    public void startSplashClickEyeAnimation(View splashView, ViewGroup splashContainer, final AnimationCallBack callBack) {
        callBack.animationStart(ANIMATION_TIME);
        // The pivot sits at the container's width and height, which is the view's bottom-right
        // corner when it fills the container, so it shrinks toward that corner.
        splashView.setPivotX(splashContainer.getWidth());
        splashView.setPivotY(splashContainer.getHeight());
        splashView.animate().scaleX(CLICK_EYE_SCALE).scaleY(CLICK_EYE_SCALE).setDuration(ANIMATION_TIME)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        callBack.animationEnd();
                    }
                }).start();
    }

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }
}
