/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk (an ad service, not rebuilt here): its
 * constants.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int INTERACTION_TYPE_DOWNLOAD = 4;
}
