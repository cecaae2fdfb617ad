/*
 * Shows a web page in a WebView, taking the title and address from the launching intent's
 * INTENT_TITLE and INTENT_URL extras. The page loads at start only when the network is available,
 * and a login event of type 10 reloads the same address.
 */
package com.dalberix.cfp.ui.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalberix.cfp.CfpApplication;
import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.request.event.LoginEvent;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.LogUtils;
import com.dalberix.library.util.NetworkUtils;

public class CWebView extends BaseActivity {

    TitleBarLayout titleBar;
    WebView webView;
    private String title="请设置标题";
    private String url="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_c_webview;
    }

    @Override
    protected void initViews() {
        // Intent extras replace the field defaults; a missing extra gives null.
        title=getIntent().getStringExtra("INTENT_TITLE");
        url=getIntent().getStringExtra("INTENT_URL");
        titleBar=(TitleBarLayout)findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new WebViewTitleBarListener(this));
        LogUtils.log("web_qtstr", "web_qtstr=" + CfpApplication.getInstance().getSessionManager().getQtstr());
        title=getIntent().getStringExtra("INTENT_TITLE");
        titleBar.setCenterText(title);
        webView=(WebView)findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // Background colour 0 plus alpha 0 make the WebView transparent, so the layout behind it
        // shows through.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        webView.setWebViewClient(new CWebViewClient(this));
        if(CfpApplication.getInstance().getSessionReady()){

        }
         // Without a network nothing is loaded here, so the page stays empty until a matching
         // login event reloads it.
         if(NetworkUtils.isNetworkAvailable(this)) {
             webView.loadUrl(url);
         }
    }

    @Override
    protected void initData() {

    }

    @com.squareup.otto.Subscribe
    public void loginSucc(LoginEvent loginEvent){
        if(loginEvent.getType()==10){
            webView.loadUrl(url);
        }
    }



}
