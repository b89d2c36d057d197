/*
 * Drives ReplaceRegexActivity through its views under Robolectric. The replace helper fills the
 * text, regex and replacement fields and taps start, then each test checks the text field and the
 * latest toast. A library test seeds one TagBean row, picks it in the library dialog's grid, and
 * expects the regex field filled and the dialog closed; a cancel tap must close a fresh dialog
 * too.
 */
package com.syvolin.xyregex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;

import com.syvolin.xyregex.AppTest;
import com.syvolin.xyregex.Bean.TagBean;
import com.syvolin.xyregex.Bean.TagBeanSqlUtil;
import com.syvolin.xyregex.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReplaceRegexActivityTest extends AppTest {

    private ReplaceRegexActivity mActivity;

    private void replace(String text, String regex, String replacement) {
        ((EditText) mActivity.findViewById(R.id.id_my_edittext)).setText(text);
        ((EditText) mActivity.findViewById(R.id.edit_src)).setText(regex);
        ((EditText) mActivity.findViewById(R.id.edit_des)).setText(replacement);
        // All three fields are set before the tap, so the activity reads them together, and it
        // writes its result back into the same text field that text() reads.
        mActivity.findViewById(R.id.bt_start).performClick();
    }

    private String text() {
        return ((EditText) mActivity.findViewById(R.id.id_my_edittext)).getText().toString();
    }

    @Test
    public void replacesEveryMatch() {
        mActivity = start(ReplaceRegexActivity.class);
        // \d+ matches "1" and "22" as two runs, so both become # and a1b22 turns into a#b#.
        replace("a1b22", "\\d+", "#");
        assertEquals("a#b#", text());
        assertEquals("替换成功", ShadowToast.getTextOfLatestToast());
        // The text is reset to a1b22 first, so this shows that an invalid pattern (an unclosed
        // group) leaves the text unchanged.
        replace("a1b22", "(", "#");
        assertEquals("a1b22", text());
    }

    @Test
    public void eachEmptyFieldGivesItsWarning() {
        mActivity = start(ReplaceRegexActivity.class);
        replace("", "\\d", "#");
        assertEquals("请先输入内容!", ShadowToast.getTextOfLatestToast());
        replace("a1", "", "#");
        assertEquals("正则表达式不能为空!", ShadowToast.getTextOfLatestToast());
        replace("a1", "\\d", "");
        // The text was a1 in every call, so the final check shows none of the three empty-field
        // cases replaced anything.
        assertEquals("替换内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals("a1", text());
    }

    @Test
    public void libraryPutsThePickedRegexIntoTheRegexField() {
        // The row is stored before the activity starts, so the library grid has it at position 0.
        TagBeanSqlUtil.getInstance().add(new TagBean(null, "数字", "\\d+", 0, ""));
        mActivity = start(ReplaceRegexActivity.class);
        mActivity.findViewById(R.id.bt_lib).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.id_gridview);
        // The cell is built straight from the adapter, so the click reaches the listener the
        // adapter put on it without laying out the grid.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals("\\d+", ((EditText) mActivity.findViewById(R.id.edit_src)).getText().toString());
        assertFalse(dialog.isShowing());

        mActivity.findViewById(R.id.bt_lib).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
