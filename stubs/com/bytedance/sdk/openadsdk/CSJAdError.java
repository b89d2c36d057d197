/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk (an ad service, not rebuilt here): an
 * error of a load or a render.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {

    private final int mCode;
    private final String mMsg;

    public CSJAdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }
}
