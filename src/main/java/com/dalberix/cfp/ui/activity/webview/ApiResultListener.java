/*
 * Success callback for an HTTP request that keeps a reference to the owning CWebView; receiving a
 * result leaves the view unchanged.
 */
package com.dalberix.cfp.ui.activity.webview;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class ApiResultListener implements BaseHttpCallback.SuccessCallback {
    final CWebView webView;

    ApiResultListener(CWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public void onSuccess(int intApiName, ResBean res) {
    }
}
