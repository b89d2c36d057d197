/*
 * Starts WebViewActivity with title and url extras and checks that it shows the title, loads the
 * url and puts up a loading dialog. It then calls the WebViewClient the activity installed,
 * expecting a followed link to load in the same WebView and a finished page to dismiss that
 * dialog. Tapping the back text must finish the activity.
 */
package com.syvolin.xyregex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.syvolin.xyregex.AppTest;
import com.syvolin.xyregex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class WebViewActivityTest extends AppTest {

    @Test
    public void showsThePageWithItsTitleAndLoadingDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "帮助").putExtra("url", "https://example.com/help");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertNotNull(findText(activity.getWindow().getDecorView(), "帮助"));
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://example.com/help", shadowOf(webView).getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // Robolectric's WebView fetches nothing, so the client is called directly; the next
        // assertion holds only if the client itself loads the new url.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/next");
        assertEquals("https://example.com/next", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.com/next");
        assertFalse(loading.isShowing());

        // 返回 is the back text of the title bar, so the activity must finish on onBackClick.
        click(activity, "返回");
        assertTrue(activity.isFinishing());
    }
}
