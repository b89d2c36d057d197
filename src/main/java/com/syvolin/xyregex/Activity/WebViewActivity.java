/*
 * Shows the page whose url and title arrive as the "url" and "title" intent extras, in a WebView
 * with JavaScript turned on. A loading dialog opens before the load and closes when a page
 * finishes.
 */
package com.syvolin.xyregex.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvolin.xyregex.R;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    private String mUrl;
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        String title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });

        LoadingDialog.show(WebViewActivity.this, LoadingDialog.DialogType.CENTER, true, "");

        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置webviewclient
        mWebView.setWebViewClient(new WebViewClient() {
            //拦截网页链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps navigation inside
                // this screen instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }


            //webview加载网页完毕
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, including pages reached by links, so the dialog
                // hides once the first load completes.
                LoadingDialog.hidden();
            }
        });

        mWebView.loadUrl(mUrl);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mWebView = findViewById(R.id.webView);
    }
}
