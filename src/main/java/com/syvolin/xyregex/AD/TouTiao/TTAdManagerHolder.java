package com.syvolin.xyregex.AD.TouTiao;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the ad SDK's one TTAdManager.
 */
public class TTAdManagerHolder {

    private static final TTAdManager mTTAdManager = new TTAdManager();

    public static TTAdManager get() {
        return mTTAdManager;
    }
}
