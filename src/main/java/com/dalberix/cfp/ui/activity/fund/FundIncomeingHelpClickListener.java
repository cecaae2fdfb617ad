/*
 * On dispatch, records a tracking event and opens CWebView. Its Bundle holds a fixed title under
 * INTENT_TITLE and ApiUrls.UserUrls.colorEggUrl under INTENT_URL. The dispatched object is
 * ignored.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.os.Bundle;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.webview.CWebView;

class FundIncomeingHelpClickListener implements ResultCallback {
    final FundIncomeingActivity activity;
    FundIncomeingHelpClickListener(FundIncomeingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDispatched(Object obj) {
        CfpApp.getInstance().getUiHelper().trackEggFinancial();
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_TITLE", "彩蛋");
        bundle.putString("INTENT_URL", ApiUrls.UserUrls.colorEggUrl);
        this.activity.startPageWithBundle(CWebView.class, bundle);
    }
}
