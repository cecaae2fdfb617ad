/*
 * On dispatch, opens CWebView from BankAddCardActivity with a fixed title and the quick-pay
 * agreement address from ApiUrls.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.os.Bundle;

import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.webview.CWebView;

class OpenAgreementWebViewListener implements ResultCallback {

    final BankAddCardActivity activity;

    OpenAgreementWebViewListener(BankAddCardActivity bankAddCardActivity) {

        this.activity = bankAddCardActivity;
    }

    @Override
    public void onDispatched(Object obj) {

        Bundle bundle = new Bundle();
        // CWebView gets the page title and address under the INTENT_TITLE and INTENT_URL keys.
        bundle.putString("INTENT_TITLE", "新浪快捷支付协议服务");
        bundle.putString("INTENT_URL", ApiUrls.AppUrls.quickpayAgreementUrl);
        activity.startPageWithBundle(CWebView.class, bundle);
    }

}
