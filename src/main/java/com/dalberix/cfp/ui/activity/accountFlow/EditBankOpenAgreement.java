/*
 * Dispatcher callback that opens CWebView on top of EditUserBankActivity, passing the agreement
 * title and the quick-pay agreement URL from ApiUrls.AppUrls in the bundle, whatever object is
 * dispatched.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.os.Bundle;

import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.webview.CWebView;

/**
 * 打开协议
 */
class EditBankOpenAgreement implements ResultCallback{

    final EditUserBankActivity activity;

    EditBankOpenAgreement(EditUserBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispatched(Object obj) {
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_TITLE", "新浪快捷支付协议服务");
        bundle.putString("INTENT_URL", ApiUrls.AppUrls.quickpayAgreementUrl);
        activity.startPageWithBundle(CWebView.class, bundle);
    }
}
