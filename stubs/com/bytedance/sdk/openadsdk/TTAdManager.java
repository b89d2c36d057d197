/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk (an ad service, not rebuilt here): the
 * manager that makes the loaders.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
