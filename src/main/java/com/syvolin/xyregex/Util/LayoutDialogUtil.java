package com.syvolin.xyregex.Util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A confirm dialog, and a dialog that shows a layout at the bottom of the screen.
 */
public class LayoutDialogUtil {

    /**
     * Calls back true on sureText, false on cancelText (shown only when showCancel is set).
     */
    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean showCancel, String cancelText, String sureText, final OnResultClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true);
                    }
                });
        if (showCancel) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(false);
                }
            });
        }
        builder.show();
    }

    /**
     * Shows the layout full width at the bottom of the screen and returns the shown dialog.
     */
    public static Dialog createBottomDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    public interface OnResultClickListener {
        void result(boolean ok);
    }
}
