/*
 * Checks that the splash page reports to ADSDK.mOnADResultListener exactly once and then finishes,
 * both when the ad fails to load and when it is skipped.
 */
package com.syvolin.xyregex.AD.TouTiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syvolin.xyregex.AD.ADSDK;
import com.syvolin.xyregex.AD.MyApp;
import com.syvolin.xyregex.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TTSplashActivityTest extends AppTest {

    private int mReports;

    /**
     * The listener is replaced before every test, so reports are counted from zero and never reach
     * a real caller.
     */
    @Before
    public void countReports() {
        ADSDK.mOnADResultListener = new ADSDK.OnADResultListener() {
            @Override
            public void result(boolean result, String msg) {
                mReports++;
            }
        };
    }

    @Test
    public void aFailedLoadReportsAndFinishes() {
        // The id goes to the same "ADSDK" settings that getT_SPLASH_ID reads, and commit writes it
        // before the activity is built.
        MyApp.getContext().getSharedPreferences("ADSDK", Context.MODE_PRIVATE).edit().putString("T_SPLASH_ID", "").commit();
        TTSplashActivity splash = Robolectric.buildActivity(TTSplashActivity.class).setup().get();
        assertEquals(1, mReports);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSecondReportWithinASecondIsDropped() {
        ActivityController<TTSplashActivity> controller = Robolectric.buildActivity(TTSplashActivity.class).setup();
        click(controller.get(), "跳过");
        // The pause, stop and resume give the page a second chance to report, and the test expects
        // that report to be dropped.
        controller.pause().stop().resume();
        assertEquals(1, mReports);
        assertTrue(controller.get().isFinishing());
    }
}
