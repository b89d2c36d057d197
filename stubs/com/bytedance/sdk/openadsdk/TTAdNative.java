/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk (an ad service, not rebuilt here): the
 * loader. With no network, a splash load fails when the slot has no code id, and otherwise gives
 * a placeholder ad at once.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdNative {

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeOut) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            listener.onSplashLoadFail(new CSJAdError(40004, "code id is empty"));
            return;
        }
        CSJSplashAd ad = new CSJSplashAd(mContext);
        listener.onSplashLoadSuccess(ad);
        listener.onSplashRenderSuccess(ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
