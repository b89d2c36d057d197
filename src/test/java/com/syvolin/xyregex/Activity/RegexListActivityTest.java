/*
 * Adds, edits, deletes and clears saved regexes through RegexListActivity's dialogs, and checks
 * both the list and what TagBeanSqlUtil reads back from the database.
 */
package com.syvolin.xyregex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.xyregex.AppTest;
import com.syvolin.xyregex.Bean.TagBean;
import com.syvolin.xyregex.Bean.TagBeanSqlUtil;
import com.syvolin.xyregex.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class RegexListActivityTest extends AppTest {


    /**
     * The latest dialog's view is the LinearLayout that editTag builds: child 0 is the name field
     * and child 1 the regex field.
     */
    private static void fillTag(String name, String regex) {
        LinearLayout fields = (LinearLayout) shadowOf(latestDialog()).getView();
        ((EditText) fields.getChildAt(0)).setText(name);
        ((EditText) fields.getChildAt(1)).setText(regex);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    private static View row(ListView list, int position) {
        // Builds the row anew from the adapter, as the list would, so the test can click its
        // buttons without laying out the list.
        return list.getAdapter().getView(position, null, list);
    }

    private static String names() {
        // Clearing the singleton makes getInstance build a new helper, so the records are read
        // back through a newly opened database.
        ReflectionHelpers.setStaticField(TagBeanSqlUtil.class, "mInstance", null);
        StringBuilder names = new StringBuilder();
        for (TagBean tagBean : TagBeanSqlUtil.getInstance().searchAll()) {
            // Each record becomes "name=regex;" in id order, e.g. "数字=\d+;字母=[a-z]+;".
            names.append(tagBean.getName()).append('=').append(tagBean.getRegex()).append(';');
        }
        return names.toString();
    }

    @Test
    public void addEditDeleteAndClear() {
        RegexListActivity activity = start(RegexListActivity.class);
        ListView list = activity.findViewById(R.id.id_listview);
        View empty = activity.findViewById(R.id.id_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());

        activity.findViewById(R.id.bt_add).performClick();
        fillTag("数字", "\\d+");
        activity.findViewById(R.id.bt_add).performClick();
        fillTag("字母", "[a-z]+");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("数字=\\d+;字母=[a-z]+;", names());

        View first = row(list, 0);
        assertEquals("数字", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.findViewById(R.id.bt_edit).performClick();
        // After the edit, the record is still listed first and its old name is gone.
        fillTag("整数", "-?\\d+");
        assertEquals("整数=-?\\d+;字母=[a-z]+;", names());

        row(list, 1).findViewById(R.id.bt_del).performClick();
        // Cancelling the delete dialog keeps both rows; confirming it removes one.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, list.getAdapter().getCount());
        row(list, 1).findViewById(R.id.bt_del).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("整数=-?\\d+;", names());

        row(list, 0).performClick();
        assertEquals(CheckActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, "清空");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, list.getAdapter().getCount());
        // After clearing, the "清空" button is no longer visible.
        assertTrue(findText(activity.getWindow().getDecorView(), "清空").getVisibility() != View.VISIBLE);
        assertEquals("", names());
    }

    @Test
    public void addingASavedNameReplacesItsRecord() {
        RegexListActivity activity = start(RegexListActivity.class);
        activity.findViewById(R.id.bt_add).performClick();
        fillTag("数字", "\\d");
        activity.findViewById(R.id.bt_add).performClick();
        // The same name saved twice leaves one record holding the later regex, since name is
        // unique and add replaces.
        fillTag("数字", "\\d+");
        assertEquals("数字=\\d+;", names());
        activity.findViewById(R.id.bt_regex).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, ((ListView) activity.findViewById(R.id.id_listview)).getAdapter().getCount());
    }
}
