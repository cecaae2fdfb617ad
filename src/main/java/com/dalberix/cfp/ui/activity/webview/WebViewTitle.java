/*
 * Lighter web page activity that shows INTENT_TITLE and loads INTENT_URL with DOM storage,
 * database and app cache enabled and a transparent background. It sends no session cookie, reloads
 * the URL on a CountHolder event with count 10, and clears web cookies when destroyed.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.util.RequestApi;
import com.dalberix.cfp.ui.holder.CountHolder;
import com.dalberix.cfp.ui.view.TitleBarLayout;

public class WebViewTitle extends BaseActivity {
    TitleBarLayout titleBar;
    WebView webView;
    ProgressBar progressBar;

    private String title = "请设置标题";
    private String url = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_c_webview;
    }

    @Override
    protected void initView() {

        title = getIntent().getStringExtra("INTENT_TITLE");
        url = getIntent().getStringExtra("INTENT_URL");
        progressBar = (ProgressBar)findViewById(R.id.web_prog);

        titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new TitleBarBackListener(this));

        titleBar.getRightImageBtn().setVisibility(View.GONE);

        title = getIntent().getStringExtra("INTENT_TITLE");
        titleBar.setCenterText(title);
        webView = (WebView)findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setDomStorageEnabled(true);
        // The app cache limit is 8 * 1024 * 1024 = 8388608 bytes.
        webView.getSettings().setAppCacheMaxSize(8*1024*1024);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDatabaseEnabled(true);
        // No separator is added, so a files directory "/x/files" gives "/x/filesgdcache", a
        // sibling of the files directory; the database and the app cache both use it.
        String dir = this.getFilesDir().getAbsolutePath()+"gdcache";
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setAppCachePath(dir);
        webView.getSettings().setAppCacheEnabled(true);

        // When checkNetwork returns true, cached copies are used even if expired; otherwise the
        // default cache policy applies.
        if(RequestApi.checkNetwork(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }


        // Color 0 is fully transparent and the background drawable's alpha is zeroed too, so the
        // activity background shows through.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        webView.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new TitleWebViewClient(this));
        TitleWebChromeClient chromeClient = new TitleWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(url);
    }


    @Override
    public void onBackPressed() {
        // Back goes through the title bar's left button, which carries TitleBarBackListener.
        titleBar.getLeftImageBtn().callOnClick();
    }


    @Override
    protected void initData() {

    }

    @com.squareup.otto.Subscribe
    public void loginSucc(CountHolder countHolder) {
        if (countHolder.getCount() == 10) {
            // Reloads with plain loadUrl, without the cookie header that CWebView adds.
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Web cookies are cleared whenever this screen is destroyed.
        CfpApp.getInstance().clearWebCookies(this);
    }



}
