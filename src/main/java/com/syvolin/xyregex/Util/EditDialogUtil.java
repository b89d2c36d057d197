/*
 * Builds AlertDialogs whose view is one or two EditTexts made by createEdit, and reads their text
 * only when the positive button is pressed. The negative button has no listener, so cancelling
 * just closes the dialog and the callback is not called.
 */
package com.syvolin.xyregex.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Dialogs that ask for text and hand it back when the user confirms.
 */
public class EditDialogUtil {

    /**
     * The class holds no state, so one shared instance serves all callers.
     */
    private static final EditDialogUtil mInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return mInstance;
    }

    /**
     * One field of the given input type (such as InputType.TYPE_CLASS_TEXT), holding value.
     */
    public void edit(Context context, int inputType, String title, String msg, String hint, String value, final EditMethod method) {
        final EditText editText = createEdit(context, hint, value);
        // The input type is set after createEdit, so the initial value is already in the field
        // when the type applies.
        editText.setInputType(inputType);
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read at click time, so it holds whatever the user typed,
                        // possibly nothing.
                        method.edit(editText.getText().toString());
                    }
                }).show();
    }

    /**
     * A name and a regex, for adding or editing a saved regex.
     */
    public void editTag(Context context, String name, String regex, final EditMethodTag method) {
        final EditText editName = createEdit(context, "请输入名称", name);
        final EditText editRegex = createEdit(context, "请输入正则表达式", regex);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The padding is in pixels: 40 left and right, 20 on top.
        layout.setPadding(40, 20, 40, 0);
        // The name field is added first and the regex field second; callers that find the fields
        // by child index rely on this order.
        layout.addView(editName);
        layout.addView(editRegex);
        new AlertDialog.Builder(context).setTitle("正则表达式").setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name goes to the callback's first parameter and the regex to its
                        // second.
                        method.edit(editName.getText().toString(), editRegex.getText().toString());
                    }
                }).show();
    }

    private EditText createEdit(Context context, String hint, String value) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        // The hint shows only while the field is empty.
        editText.setText(value);
        return editText;
    }

    public interface EditMethod {
        void edit(String value);
    }

    public interface EditMethodTag {
        void edit(String title, String value);
    }
}
