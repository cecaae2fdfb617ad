/*
 * WebView screen that shows the INTENT_TITLE extra in the title bar and loads the INTENT_URL extra
 * with JavaScript enabled and a transparent background. Links clicked in the page load in the same
 * WebView, and a page request to close its window finishes the activity. The page loads at startup
 * only if the network is available, and a LoginEvent of type 10 loads the same URL again.
 */
package com.dalberix.cfp.ui.activity;

import android.graphics.Color;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.CfpApplication;
import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.api.event.LoginEvent;
import com.dalberix.cfp.ui.callback.TitleBarListener;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.NetworkUtil;

public class WebViewTitle extends BaseActivity {

    TitleBarLayout titleBar;
    /**
     * These defaults are replaced by the intent extras in initViews, and they become null when an
     * extra is absent.
     */
    private String title = "请设置标题";
    private String url = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_c_webview;
    }

    WebView webView;
    @Override
    protected void initViews() {
        title = getIntent().getStringExtra("INTENT_TITLE");
        url = getIntent().getStringExtra("INTENT_URL");
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new TitleBarListener() {
            @Override
            public void leftButtonClick() {
                finish();
            }

            @Override
            public void centerLayoutClick() {

            }

            @Override
            public void rightButtonClick() {

            }
        });
        title = getIntent().getStringExtra("INTENT_TITLE");
        titleBar.setCenterText(title);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // A zero alpha together with the transparent color lets the activity layout show through
        // the WebView.
        webView.getBackground().setAlpha(0);
        webView.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Loading the URL here and returning true keeps navigation inside this
                        // WebView instead of handing it to another app.
                        view.loadUrl(url);
                        return true;
                    }

                });
        WebChromeClient webChromeClient = new WebChromeClient(){

            @Override
            public void onCloseWindow(WebView window) {
                finish();
            }
        };
        webView.setWebChromeClient(webChromeClient);
        if (CfpApplication.getInstance().getSessionReady()){
        }
        // With no network the page is not loaded at this point.
        if (NetworkUtil.isNetworkAvailable(this)){
            webView.loadUrl(url);
        }

    }

    @Override
    protected void initData() {

    }

    @Subscribe
    public void loginSucc(LoginEvent event) {
        // Type 10 loads again the URL that was read at startup, and other event types are ignored.
        if (event.getType() == 10) {
            webView.loadUrl(url);
        }
    }
}
