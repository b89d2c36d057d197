/*
 * Drives CheckActivity in Robolectric against four saved regexes. Each test types text into the
 * editor, taps a regex in the grid, and checks the match count, the result rows, the red
 * highlighting, replacing, copying and the warnings. The grid positions follow the save order: 0
 * is the digits regex, 1 the upper-case one, 2 the one that can match empty text, and 3 the
 * invalid one.
 */
package com.syvolin.xyregex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.xyregex.AD.TouTiao.TTSplashActivity;
import com.syvolin.xyregex.AppTest;
import com.syvolin.xyregex.Bean.TagBean;
import com.syvolin.xyregex.Bean.TagBeanSqlUtil;
import com.syvolin.xyregex.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CheckActivityTest extends AppTest {

    private CheckActivity mActivity;
    private EditText mEdit;

    @Before
    public void saveRegexes() {
        // The group (\d) captures the first digit of each run, which the "$1" replacement later
        // uses.
        TagBeanSqlUtil.getInstance().add(new TagBean(null, "数字", "(\\d)\\d*", 0, ""));
        TagBeanSqlUtil.getInstance().add(new TagBean(null, "大写", "[A-Z]+", 0, ""));
        TagBeanSqlUtil.getInstance().add(new TagBean(null, "可空", "\\d*", 0, ""));
        // An unclosed group, so this pattern does not compile.
        TagBeanSqlUtil.getInstance().add(new TagBean(null, "有误", "(", 0, ""));
        mActivity = start(CheckActivity.class);
        mEdit = mActivity.findViewById(R.id.id_my_edittext);
    }

    private void check(int position) {
        GridView grid = mActivity.findViewById(R.id.id_gridview);
        // The cell is built straight from the adapter and clicked; idle then runs the work the
        // click posted, before anything is checked.
        grid.getAdapter().getView(position, null, grid).performClick();
        idle();
    }

    private ListView results() {
        return mActivity.findViewById(R.id.id_error_listview);
    }

    /**
     * Opens the row's replace dialog, types value into its one EditText and confirms.
     */
    private void replaceRow(int position, String value) {
        results().getAdapter().getView(position, null, results()).findViewById(R.id.bt_replace).performClick();
        ((EditText) shadowOf(latestDialog()).getView()).setText(value);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    private String count() {
        return ((TextView) mActivity.findViewById(R.id.id_result_num)).getText().toString();
    }

    @Test
    public void findsListsAndHighlightsMatches() {
        // With (\d)\d* this text matches "12", "3" and "45"; the test expects the angle brackets,
        // the entity and the newline to come back unchanged after highlighting.
        mEdit.setText("a12<b>&amp;\nb3 c45");
        check(0);
        assertEquals("检测结果：3", count());
        assertEquals(3, results().getAdapter().getCount());
        View row = results().getAdapter().getView(2, null, results());
        assertEquals("45", ((TextView) row.findViewById(R.id.tv_src)).getText().toString());
        assertEquals("a12<b>&amp;\nb3 c45", mEdit.getText().toString());
        ForegroundColorSpan[] spans = mEdit.getText().getSpans(0, mEdit.length(), ForegroundColorSpan.class);
        assertEquals(3, spans.length);
        assertEquals(0xFFFF0000, spans[0].getForegroundColor());
        // The first span covers "12", at offsets 1 to 3.
        assertEquals("12", mEdit.getText().subSequence(mEdit.getText().getSpanStart(spans[0]), mEdit.getText().getSpanEnd(spans[0])).toString());

        row.findViewById(R.id.bt_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The row's copy button copies only its match, while "复制" copies the whole text.
        assertEquals("45", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(mActivity, "复制");
        assertEquals("a12<b>&amp;\nb3 c45", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        mActivity.findViewById(R.id.bt_error_close).performClick();
        assertEquals(View.GONE, mActivity.findViewById(R.id.id_error_layout).getVisibility());
    }

    @Test
    public void replacesOneMatchOrAll() {
        mEdit.setText("a1<b2\nc3");
        check(0);
        replaceRow(0, "X");
        // Replacing row 0 of the matches "1", "2" and "3" changes only the first, and the rows are
        // then rebuilt from the new text, leaving "2" and "3".
        assertEquals("aX<b2\nc3", mEdit.getText().toString());
        // the rows are those of the new text
        assertEquals("检测结果：2", count());
        replaceRow(0, "X");
        assertEquals("aX<bX\nc3", mEdit.getText().toString());

        // the last replacement is offered again
        mActivity.findViewById(R.id.bt_replace_all).performClick();
        // The dialog opens with the last replacement used.
        assertEquals("X", ((EditText) shadowOf(latestDialog()).getView()).getText().toString());
        ((EditText) shadowOf(latestDialog()).getView()).setText("<$1>");
        press(AlertDialog.BUTTON_POSITIVE);
        // "$1" is the first digit, so "3" becomes "<3>"; each "X" has no digit and is left alone.
        assertEquals("aX<bX\nc<3>", mEdit.getText().toString());

        // a bad group reference leaves the text as it is
        mActivity.findViewById(R.id.bt_replace_all).performClick();
        ((EditText) shadowOf(latestDialog()).getView()).setText("$2");
        press(AlertDialog.BUTTON_POSITIVE);
        // The pattern has one group, so "$2" refers to none, and the test expects no change.
        assertEquals("aX<bX\nc<3>", mEdit.getText().toString());
    }

    @Test
    public void replacingARowPastTheMatchesOfTheEditedTextChangesNothing() {
        mEdit.setText("1 2 3");
        check(0);
        mEdit.setText("1 2");
        // The three rows came from "1 2 3", but the edited text has only two matches, so row 2 has
        // nothing to replace.
        replaceRow(2, "X");
        assertEquals("1 2", mEdit.getText().toString());
    }

    @Test
    public void noMatchClearsTheEarlierMatches() {
        mEdit.setText("abc 123");
        check(0);
        check(1);
        assertEquals("暂无匹配结果!", ShadowToast.getTextOfLatestToast());
        assertEquals("检测结果：0", count());
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.id_result_empty).getVisibility());
        assertEquals(0, results().getAdapter().getCount());
        // The spans from the earlier digit check are gone too.
        assertEquals(0, mEdit.getText().getSpans(0, mEdit.length(), ForegroundColorSpan.class).length);
    }

    @Test
    public void emptyMatchesAreListedButNotHighlighted() {
        mEdit.setText("a1b");
        check(2);
        // \d* on "a1b" finds an empty match at 0, "1" at 1, and empty matches at 2 and 3, four in
        // all; only "1" has width, so the one span starts at 1.
        assertEquals("检测结果：4", count());
        ForegroundColorSpan[] spans = mEdit.getText().getSpans(0, mEdit.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, mEdit.getText().getSpanStart(spans[0]));
        assertEquals("a1b", mEdit.getText().toString());
    }

    @Test
    public void emptyTextOrABadRegexGivesAWarning() {
        // The editor is empty here, so the check stops before any result panel opens.
        check(0);
        assertEquals("请先输入内容!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, mActivity.findViewById(R.id.id_error_layout).getVisibility());
        mEdit.setText("a(");
        check(3);
        assertEquals("正则表达式有误!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, mActivity.findViewById(R.id.id_error_layout).getVisibility());
    }

    @Test
    public void textIsRestoredOnTheNextVisit() {
        ActivityController<CheckActivity> controller = Robolectric.buildActivity(CheckActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.id_my_edittext)).setText("上次的文字");
        // The first instance is destroyed before the second starts, so the text outlives the
        // activity.
        controller.pause().stop().destroy();
        CheckActivity next = start(CheckActivity.class);
        assertEquals("上次的文字", ((EditText) next.findViewById(R.id.id_my_edittext)).getText().toString());
    }

    @Test
    public void backShowsTheAdOneTimeInFourAndFinishesWhenItCloses() {
        Intent ad = null;
        // Each back press either finishes the screen or starts the ad; if the ad comes one time in
        // four, all 200 tries miss with a chance of 0.75^200, about 10^-25.
        for (int i = 0; i < 200 && ad == null; i++) {
            mActivity = start(CheckActivity.class);
            click(mActivity, "返回");
            assertTrue(mActivity.isFinishing() || shadowOf(mActivity).peekNextStartedActivity() != null);
            ad = shadowOf(mActivity).getNextStartedActivity();
        }
        assertNotNull(ad);
        assertEquals(TTSplashActivity.class.getName(), ad.getComponent().getClassName());
        // While the ad shows, the calling screen stays open.
        assertTrue(!mActivity.isFinishing());

        TTSplashActivity splash = Robolectric.buildActivity(TTSplashActivity.class, ad).setup().get();
        click(splash, "跳过");
        assertTrue(splash.isFinishing());
        // Skipping the ad finishes both the splash page and the screen that showed it.
        assertTrue(mActivity.isFinishing());
    }
}
