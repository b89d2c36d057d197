/*
 * Base for the app's Robolectric tests: a @Before hook clears static state, and static helpers
 * start an activity, drain the main looper, and find or tap views by their visible text. start,
 * press and click each idle the main looper after acting, so posted work such as toasts and dialog
 * changes has run before the test asserts.
 */
package com.syvolin.xyregex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvolin.xyregex.AD.ADSDK;
import com.syvolin.xyregex.Bean.TagBeanSqlUtil;
import com.syvolin.xyregex.Util.DataUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test gets a new application; the app's static state is cleared before it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void clearStatics() {
        // The field is set by name through reflection, so it must match TagBeanSqlUtil's field;
        // otherwise ReflectionHelpers throws and every test fails in setup.
        ReflectionHelpers.setStaticField(TagBeanSqlUtil.class, "mInstance", null);
        DataUtil.mEditValue = null;
        ADSDK.mOnADResultListener = null;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls).setup().get();
        idle();
        return activity;
    }

    protected static AlertDialog latestDialog() {
        // Gives null when no alert dialog has been shown, so press would then throw a
        // NullPointerException.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a button of the latest dialog. */
    protected static void press(int which) {
        latestDialog().getButton(which).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first TextView under root whose text is text, or null. */
    protected static TextView findText(View root, String text) {
        // Checks the root before its children, depth first, so the first match in child order
        // wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(View root, String text) {
        // A text that is not found gives null here, and the NullPointerException fails the test.
        findText(root, text).performClick();
        idle();
    }

    protected static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }
}
