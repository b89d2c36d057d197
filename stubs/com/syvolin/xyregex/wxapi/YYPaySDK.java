/*
 * Stand-in for the billing SDK, which is not to be had here: nobody has paid, so getVip answers
 * false.
 */
package com.syvolin.xyregex.wxapi;

import android.content.Context;

public class YYPaySDK {

    public static boolean getVip(Context context) {
        return false;
    }
}
