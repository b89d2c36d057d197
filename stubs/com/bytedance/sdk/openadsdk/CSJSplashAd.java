/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk (an ad service, not rebuilt here): a
 * splash ad. Its view is a plain placeholder with a skip control; a tap on skip closes the ad
 * with close type 1. It offers no click-eye window and no download.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CSJSplashAd {

    private final FrameLayout mView;
    private SplashAdListener mListener;

    CSJSplashAd(Context context) {
        mView = new FrameLayout(context);
        mView.setBackgroundColor(0xFF00897B);
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        mView.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x88000000);
        skip.setPadding(30, 15, 30, 15);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSplashAdClose(CSJSplashAd.this, 1);
                }
            }
        });
        mView.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    /**
     * Only swaps the view in; unlike the SDK's ad, it never calls onSplashAdShow, and nothing here
     * calls onSplashAdClick.
     */
    public void showSplashView(ViewGroup container) {
        container.removeAllViews();
        container.addView(mView);
    }

    public void showSplashClickEyeView(ViewGroup container) {
        showSplashView(container);
    }

    public View getSplashView() {
        return mView;
    }

    /**
     * Fixed at 0, so callers never see TTAdConstant.INTERACTION_TYPE_DOWNLOAD; the SDK's ad
     * reports its own type.
     */
    public int getInteractionType() {
        return 0;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        mListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
