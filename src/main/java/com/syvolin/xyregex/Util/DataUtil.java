package com.syvolin.xyregex.Util;

import android.content.Context;

/**
 * mEditValue keeps the regex-find text while the app runs; the last replacement is kept in the
 * app's settings.
 */
public class DataUtil {

    public static String mEditValue;

    public static String getReplaceValue(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE).getString("replaceValue", "");
    }

    public static void setReplaceValue(Context context, String value) {
        context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE).edit().putString("replaceValue", value).apply();
    }
}
