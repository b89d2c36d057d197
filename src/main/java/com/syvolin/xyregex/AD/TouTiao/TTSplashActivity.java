/*
 * Shows a full-screen splash ad, then reports a result and finishes. onCreate creates the ad
 * loader and calls loadSplashAd, which requests an ad sized to the screen. Load success shows the
 * ad in the container, and render success attaches the event listener, a download listener for
 * download ads, and the click-eye listener. Load or render failure, the ad's close, and a resume
 * after onStop all end in goToMainActivity, which drops repeat calls within a second, reports true
 * to ADSDK.mOnADResultListener and finishes. SplashClickEyeManager's shared state is switched off
 * before loading, switched on when the click-eye view is ready, and cleared after its animation or
 * close.
 */
package com.syvolin.xyregex.AD.TouTiao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.syvolin.xyregex.AD.ADSDK;
import com.syvolin.xyregex.AD.MyApp;
import com.syvolin.xyregex.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class TTSplashActivity extends Activity {
    private static final String TAG = "SplashActivity00";

    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;
    private FrameLayout mSplashSplashContainer;
    /**
     * 是否强制跳转到主页面
     */
    private boolean mForceGoMain;

    /**
     * Timeout in milliseconds, handed to loadSplashAd as its last argument.
     */
    private static final int AD_TIME_OUT = 3000;
    /**
     * Set in onSplashLoadSuccess; onSplashRenderSuccess attaches its listeners to this field, so
     * it depends on load success having run first.
     */
    private CSJSplashAd mSplashAd;
    private CSJSplashAd.SplashClickEyeListener mSplashClickEyeListener;
    private SplashClickEyeManager mSplashClickEyeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, so the no-title and
        // fullscreen flags are set before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_splash_tt);


        //step2:创建TTAdNative对象
        mSplashContainer = findViewById(R.id.splash_container);
        // The loader is bound to this activity and must exist before loadSplashAd runs on the next
        // line.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        loadSplashAd();
    }


    //页面停止后再回到前台时，强制进入app
    @Override
    protected void onResume() {
        // mForceGoMain is only set in onStop, so the first onResume after onCreate passes through,
        // while any resume after the activity was stopped ends the splash at once.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This makes the next onResume finish the activity instead of waiting for the ad's close
        // callback.
        mForceGoMain = true;
    }

    //step3:创建开屏广告请求参数AdSlot
    private void loadSplashAd() {
        //是否支持点睛效果逻辑
        SplashClickEyeManager.getInstance().setSupportSplashClickEye(false);
        //开始获取开屏广告
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // The express size is in dp: the screen width in dp, and the pixel height converted with
        // px2dip. The image size below is in pixels.
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        int screenWidthPx = UIUtils.getScreenWidthInPx(this);
        int screenHeightPx = UIUtils.getScreenHeight(this);
        float expressViewHeight = UIUtils.px2dip(this, screenHeightPx);


        AdSlot adSlot = new AdSlot.Builder()
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setCodeId(ADSDK.getT_SPLASH_ID(MyApp.getContext()))
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(screenWidthPx, screenHeightPx)
                .build();

        // One listener instance is created for each load and attached in onSplashRenderSuccess;
        // its close callback calls back into this activity's goToMainActivity.
        CSJSplashAd.SplashAdListener adListener = new SplashAdListener(TTSplashActivity.this);
        //load开屏广告，注意设置超时时间，不要超过3000ms
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.e(TAG, "CSJActivity-onSplashLoadSuccess");
                // A null ad returns without showing anything or leaving, so this activity stays
                // open until another path calls goToMainActivity.
                if (ad == null) {
                    return;
                }
                // Stored before showing, because onSplashRenderSuccess reads mSplashAd rather than
                // its own argument.
                mSplashAd = ad;
                mSplashAd.showSplashView(mSplashContainer);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.e(TAG, "CSJActivity-onSplashLoadFail, errorCode: " + error.getCode() + ", errorMsg: " + error.getMsg());
                showToast(error.getMsg());
                // A failed load skips the ad and still reports true to the result listener, just
                // as a normal close does.
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.e(TAG, "CSJActivity-onSplashRenderSuccess");
                mSplashAd.setSplashAdListener(adListener);
                // Only ads whose interaction type is download get a download listener; other ads
                // get no download callbacks from this activity.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    //设置下载的监听
                    SplashDownloadListener adDownloadListener = new SplashDownloadListener();
                    mSplashAd.setDownloadListener(adDownloadListener);
                }

                //设置点睛的监听回调
                initSplashClickEyeData(mSplashAd, ad.getSplashView());
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.e(TAG, "CSJActivity-onSplashRenderFail, errorCode: " + error.getCode() + ", errorMsg: " + error.getMsg());
                showToast(error.getMsg());
                // A failed render is handled the same way as a failed load.
                goToMainActivity();
            }
        }, AD_TIME_OUT);
    }


    /**
     * Writes the message to the debug log only; nothing is shown on screen.
     */
    private void showToast(String msg) {
        Log.d(TAG, "ADSDK00=" + msg);
    }

    /**
     * Time of the last accepted goToMainActivity call in ms. Starting at 0 lets the first call
     * through, because currentTimeMillis is far past 1000.
     */
    private long lastTriggerTime = 0;

    private void goToMainActivity() {
        long thisTime = System.currentTimeMillis();
        // Calls within 1000 ms of the last accepted one are dropped, and they do not reset the
        // timer. For example, a close at t=5000 runs, and an onResume at t=5400 gives 400 < 1000
        // and returns early.
        if (thisTime - lastTriggerTime < 1000) return;
        lastTriggerTime = thisTime;
        // The listener is static and null-checked. It gets true with an empty message on every
        // path, including failures.
        if (ADSDK.mOnADResultListener != null)
            ADSDK.mOnADResultListener.result(true, "");
        finish();
    }

    /**
     * Handles the ad's show, click and close events. Show and click are only logged; close is the
     * path that ends the splash normally.
     */
    public class SplashAdListener implements CSJSplashAd.SplashAdListener {
        public SplashAdListener(Activity activity) {
            // The activity is held weakly and is used only for the non-null check in the log
            // helper.
            mContextRef = new WeakReference<Activity>(activity);
        }

        public WeakReference<Activity> mContextRef;

        private void showToast(Context mContext, String msg) {
            if (mContext != null && !TextUtils.isEmpty(msg)) {
                Log.d(TAG, "ADSDK00=" + msg);
            }
        }


        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
            Log.d(TAG, "onAdShow");
            showToast(mContextRef.get(), "开屏广告展示");
        }

        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
            Log.d(TAG, "onAdClicked");
            showToast(mContextRef.get(), "开屏广告点击");
        }

        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            // The three close types differ only in the logged text. Every close, including any
            // other value, goes on to goToMainActivity.
            if (closeType == 1) {
                showToast(mContextRef.get(), "开屏广告点击跳过 ");
            } else if (closeType == 2) {
                showToast(mContextRef.get(), "开屏广告点击倒计时结束");
            } else if (closeType == 3) {
                showToast(mContextRef.get(), "点击跳转");
            }
            goToMainActivity();

        }
    }


    /**
     * Skips setup when the ad or its view is missing. Otherwise it registers the listener that
     * animates the view into the container, and stores the ad, its view and the window's decor
     * view in SplashClickEyeManager's shared state.
     */
    private void initSplashClickEyeData(final CSJSplashAd splashAd, View view) {
        if (splashAd == null || view == null) {
            return;
        }

        mSplashClickEyeListener = new TTSplashActivity.SplashClickEyeListener(TTSplashActivity.this, splashAd, mSplashContainer, view);
        splashAd.setSplashClickEyeListener(mSplashClickEyeListener);
        mSplashClickEyeManager = SplashClickEyeManager.getInstance();
        mSplashClickEyeManager.setCSJSplashInfo(splashAd, view, getWindow().getDecorView());
    }

    //开屏期间屏蔽返回键和Home键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home return false without calling super.onKeyDown, so the activity's default
        // handling for these keys is not run.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Being static, it holds no implicit reference to the activity. The activity is kept through a
     * SoftReference and may be gone when callbacks arrive, which is why each use of it checks for
     * null.
     */
    public static class SplashClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        private CSJSplashAd mSplashAd;
        private SoftReference<Activity> mActivity;
        private ViewGroup mSplashContainer;
        private View mSplashView;

        public SplashClickEyeListener(Activity activity, CSJSplashAd splashAd, ViewGroup splashContainer, View splashView) {
            mActivity = new SoftReference<Activity>(activity);
            mSplashAd = splashAd;
            mSplashContainer = splashContainer;
            mSplashView = splashView;
        }

        private void finishActivity() {
            if (mActivity.get() == null) {
                return;
            }
            mActivity.get().finish();
        }

        private void startSplashAnimationStart(final CSJSplashAd splashAd) {
            // Returns early if the activity was reclaimed, the ad is null or there is no
            // container.
            if (mActivity.get() == null || splashAd == null || mSplashContainer == null) {
                return;
            }
            //开始动画，splashAd，不会再回调onSplashRenderSuccess和onSplashRenderFail，不会再回调onAdShow...
            SplashClickEyeManager.getInstance().startSplashClickEyeAnimation(mSplashView, mSplashContainer, new SplashClickEyeManager.AnimationCallBack() {
                @Override
                public void animationStart(int animationTime) {

                }

                @Override
                public void animationEnd() {
                    // Once the animation ends, the ad's click-eye view is shown in the same
                    // container, and the shared static data is cleared right after.
                    splashAd.showSplashClickEyeView(mSplashContainer);
                    //清除静态数据，避免静态数据导致多次点睛

                    SplashClickEyeManager.getInstance().clearCSJSplashStaticData();
                }
            });
        }

        @Override
        public void onSplashClickEyeReadyToShow(final CSJSplashAd splashAd) {
            Log.d("TTSplashActivity", "onSplashClickEyeCanShow ");
            // Support is switched on only here, reversing the false set in loadSplashAd, before
            // the animation starts.
            SplashClickEyeManager.getInstance().setSupportSplashClickEye(true);
            startSplashAnimationStart(splashAd);
        }

        @Override
        public void onSplashClickEyeClick() {
            Log.d("TTSplashActivity", "onSplashClickEyeClick 点睛点击");
        }

        @Override
        public void onSplashClickEyeClose() {
            Log.d("TTSplashActivity", "onSplashClickEyeClose");

            SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance();
            splashClickEyeManager.isSupportSplashClickEye();
            // Closing the click-eye view also clears the manager's static data.
            splashClickEyeManager.clearCSJSplashStaticData();
        }
    }

    public static class SplashDownloadListener implements TTAppDownloadListener {
        /**
         * Makes onDownloadActive log only its first call for each listener instance; the other
         * callbacks log every time.
         */
        private boolean hasShow = false;

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!hasShow) {
                Log.d(TAG, "下载中...");
                hasShow = true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "下载暂停...");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "下载失败...");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d(TAG, "下载完成...");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            Log.d(TAG, "安装完成...");
        }

        @Override
        public void onIdle() {
        }
    }
}
