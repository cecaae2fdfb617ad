/*
 * Shows a page in a WebView, loading the URL from the WEBVIEW_URL extra. Any click on a title-bar
 * item closes the screen.
 */
package com.dalberix.cfp.ui.activity;

import android.view.View;
import android.webkit.WebView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.ItemClickListener;
import com.dalberix.cfp.ui.view.TitleBarLayout;

public class WebViewActivity extends BaseActivity {
    private TitleBarLayout titleBar;
    private WebView webView;
    String title;
    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_sample;
    }

    @Override
    protected void initView() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new ItemClickListener() {
            @Override
            public void onItemClick(int location, View v) {
                finish();
            }

            @Override
            public void onItemLongClick(int location, View v) {

            }
        });
        // Both extras are read while the views are set up; initData does nothing.
        title = getIntent().getStringExtra("WEBVIEW_TITLE");
        url = getIntent().getStringExtra("WEBVIEW_URL");
        webView = (WebView) findViewById(R.id.webview);
        // The settings are not changed, so JavaScript stays at the WebView default, which is off.
        webView.loadUrl(url);
    }

    @Override
    protected void initData() {

    }
}
