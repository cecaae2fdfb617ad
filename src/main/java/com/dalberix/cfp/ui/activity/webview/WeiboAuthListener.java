/*
 * Authorization callback for the Weibo SDK used by CWebView. On completion it parses the returned
 * Bundle with b_2.a, passes the result to SinaTokenStore.saveToken with the application context,
 * and shows a long fixed English toast.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.os.Bundle;
import android.widget.Toast;

import com.dalberix.cfp.ui.util.SinaTokenStore;

/**
 * 微博认证授权回调类。
 */
class WeiboAuthListener implements com.sina.weibo.sdk.a.c_2 {
    final CWebView webView;

    WeiboAuthListener(CWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public void a(Bundle values) {
        // 从 Bundle 中解析 Token
        com.sina.weibo.sdk.a.b_2 mAccessToken = com.sina.weibo.sdk.a.b_2.a(values);
        // 保存 Token
        SinaTokenStore.saveToken(webView.getApplicationContext(), mAccessToken);
        // The toast text is an inline literal rather than a string resource.
        Toast.makeText(webView.getApplicationContext(), "onAuthorizeComplete", Toast.LENGTH_LONG)
                    .show();
    }

    @Override
    public void a(com.sina.weibo.sdk.c.c_2 e) {
    }

    @Override
    public void a() {
    }
}
