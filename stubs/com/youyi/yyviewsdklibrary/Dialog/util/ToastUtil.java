/*
 * Stand-in for ToastUtil of the maker's view library com.youyi.yyviewsdklibrary, which is not to
 * be had here: plain short toasts on the application's context.
 */
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.app.ActivityThread;
import android.widget.Toast;

public class ToastUtil {

    public static void warning(String msg) {
        show(msg);
    }

    public static void success(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        Toast.makeText(ActivityThread.currentApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
