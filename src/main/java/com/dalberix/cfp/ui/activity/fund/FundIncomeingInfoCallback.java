/*
 * On a successful invest-info response, saves buxi_desc, shows the info and loads a web page when
 * the response carries a url.
 */
package com.dalberix.cfp.ui.activity.fund;

import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.config.AppConfig;
import com.dalberix.cfp.entity.myAccount.CashInInvestInfo;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.util.SharedPrefsUtils;
import com.dalberix.library.util.TextHelper;
import com.dalberix.library.http.result.ResBean;

class FundIncomeingInfoCallback implements BaseHttpCallback.SuccessCallback<CashInInvestInfo> {
    final FundIncomeingActivity activity;
    FundIncomeingInfoCallback(FundIncomeingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(int statusCode, ResBean<CashInInvestInfo> result) {
        if (result.isSuccess()) {
            // FundIncomeingRuleClickListener reads this key and shows its dialog only once a
            // non-empty text is stored here.
            SharedPrefsUtils.putString(this.activity, "SP_BX_DESC", result.getT().buxi_desc);

            this.activity.showInvestInfo(result, true);

            if (! TextHelper.isEmpty(result.getT().url)) {
                // Example: url "/a" with scrollRatio 490 gives ucBaseUrl + "/a?apiversion=" +
                // version + "&height=490".
                String url = ApiUrls.ucBaseUrl + result.getT().url + "?apiversion=" + AppConfig.getVersion() + "&height=" + this.activity.scrollRatio;
                this.activity.loadWebPage(url);
            }
        }
    }
}
