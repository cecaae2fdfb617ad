/*
 * Opens the string form of a successful reply's payload in CWebView under INTENT_URL; unsuccessful
 * replies are ignored.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.os.Bundle;

import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.cfp.ui.callback.BaseHttpCallback.SuccessCallback;
import com.dalberix.library.http.result.ResBean;

class PreSetZfPwdResultCallback implements SuccessCallback {

    final PreSetZfPwdActivity activity;

    PreSetZfPwdResultCallback(PreSetZfPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int taskId, ResBean res) {
        if (res.isSuccess()) {
            Bundle bundle = new Bundle();
            // toString is called on the payload directly, so a successful reply must carry a
            // non-null value here.
            bundle.putString("INTENT_URL", res.getT().toString());
            activity.startPageWithBundle(CWebView.class, bundle);
        }
    }
}
