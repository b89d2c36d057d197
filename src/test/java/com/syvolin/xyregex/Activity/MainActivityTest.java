/*
 * Starts the menu screen in Robolectric and checks which screen each tool and the help button
 * open.
 */
package com.syvolin.xyregex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.xyregex.AppTest;
import com.syvolin.xyregex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {

    /**
     * Starts the manifest's launcher activity as Android would and prints what the screen shows.
     */
    @Test
    public void start() throws Exception {
        // The launch intent is resolved from the manifest, so the test follows whichever activity
        // is declared as the launcher instead of naming MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.syvolin.xyregex");
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(cls, launch).setup().get();
        ListView list = main.findViewById(R.id.id_listview);
        ListAdapter adapter = list.getAdapter();
        // Prints the title, taken as the title bar's second child, then each row's name and
        // detail, for reading in the test output.
        System.out.println("[" + ((TextView) ((ViewGroup) main.findViewById(R.id.id_title_bar)).getChildAt(1)).getText() + "]");
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.id_name)).getText() + " - " + ((TextView) row.findViewById(R.id.id_detail)).getText());
        }
        // Seven tools are listed, and row 0 opens RegexListActivity.
        assertEquals(7, adapter.getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(RegexListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toolsAndMenuOpenTheirScreens() {
        MainActivity main = start(MainActivity.class);
        ListView list = main.findViewById(R.id.id_listview);
        // The ordinal serves as the list position because the adapter lists values() in order.
        list.performItemClick(null, RegexToolEnum.Edit.ordinal(), 0);
        assertEquals(CheckActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, RegexToolEnum.Replace.ordinal(), 0);
        assertEquals(ReplaceRegexActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, RegexToolEnum.Image.ordinal(), 0);
        // Image has no case in the menu's switch, so no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The title bar's menu button opens WebViewActivity with the help address in its "url"
        // extra.
        click(main, "说明");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/", web.getStringExtra("url"));
    }
}
