/*
 * On a successful income response, fills the amount, sub-account and buxi texts of
 * InvestDetialActivity. It keeps the first payload in incomeBean and hands the payload to
 * showDayInterest. ResetScrollRunnable is then posted on the activity's handler whether or not the
 * result succeeded.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.text.TextUtils;
import android.view.View;

import com.dalberix.cfp.entity.IncomeBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class InvestDetailIncomeCallback implements BaseHttpCallback.SuccessCallback<IncomeBean> {
    final InvestDetialActivity activity;
    InvestDetailIncomeCallback(InvestDetialActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(int statusCode, ResBean<IncomeBean> result) {
        if (result.isSuccess()) {
            // Concatenating "" turns the total into text whatever its type.
            this.activity.amountText.setText(result.getT().getTotalInterst() + "");
            // allAccountText is hidden when sub_count is null or empty, but its text is set in
            // both cases.
            if (!TextUtils.isEmpty(result.getT().sub_count)) {
                this.activity.allAccountText.setVisibility(View.VISIBLE);
            } else {
                this.activity.allAccountText.setVisibility(View.GONE);
            }
            this.activity.allAccountText.setText(result.getT().sub_count);
            this.activity.bxPanel.setText(result.getT().buxi_text);

            // Only the first successful payload is kept; later responses do not replace
            // incomeBean.
            if (this.activity.incomeBean == null) {
                this.activity.incomeBean = result.getT();
            }

            this.activity.showDayInterest(result.getT());
        }

        // Failed requests go to the PageLoadErrorCallback instead, which ends the refresh too.
        this.activity.handler.post(new ResetScrollRunnable(this));
    }
}
