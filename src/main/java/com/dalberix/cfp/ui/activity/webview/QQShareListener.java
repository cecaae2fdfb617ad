/*
 * Reports the outcome of a QQ share started from CWebView to the user, each as a long toast. The
 * three a overloads cover success, an error object and cancellation.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.widget.Toast;

import com.dalberix.cfp.R;

class QQShareListener implements com.tencent.tauth.b_2 {
    final CWebView webView;

    QQShareListener(CWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public void a(Object obj) {
        Toast.makeText(webView, R.string.share3_success, Toast.LENGTH_LONG).show();
    }

    @Override
    public void a(com.tencent.tauth.d_2 uiError) {
        // The failure text is the share3_failed string, a literal "Error Message: " label and the
        // error's b field, joined with no separator before the label.
        Toast.makeText(webView, webView.getString(R.string.share3_failed) + "Error Message: " + uiError.b, Toast.LENGTH_LONG).show();
    }

    @Override
    public void a() {
        Toast.makeText(webView, R.string.share3_canceled, Toast.LENGTH_LONG).show();
    }
}
