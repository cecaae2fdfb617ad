/*
 * On a successful result, the returned string is put into a Bundle under the key INTENT_URL, and
 * the settings activity starts CWebView with that bundle. An unsuccessful result opens nothing.
 */
package com.dalberix.cfp.ui.activity.setting;

import android.os.Bundle;

import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

/**
 * Opens the pay-password change page at the redirect_url the server returned.
 */
class WebUrlCallback implements BaseHttpCallback.SuccessCallback<String> {
    final SettingsActivity activity;

    WebUrlCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, ResBean<String> res) {
        if (res.isSuccess()) {
            Bundle bundle = new Bundle();
            // The server value is passed as is, with no check here for null or empty text.
            bundle.putString("INTENT_URL", res.getT());
            activity.startPageWithBundle(CWebView.class, bundle);
        }
    }
}
