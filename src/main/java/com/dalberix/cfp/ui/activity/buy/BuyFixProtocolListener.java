/*
 * Click handler that opens CWebView on the agreement page. It passes
 * ApiUrls.AppUrls.wealthAgreementUrl under the Bundle key INTENT_URL, read at click time rather
 * than stored here.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.ui.activity.webview.CWebView;

class BuyFixProtocolListener implements View.OnClickListener{
    final BuyFixActivity activity;

    BuyFixProtocolListener(BuyFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putString("INTENT_URL", ApiUrls.AppUrls.wealthAgreementUrl);
        activity.startPageWithBundle(CWebView.class, b);
    }
}
