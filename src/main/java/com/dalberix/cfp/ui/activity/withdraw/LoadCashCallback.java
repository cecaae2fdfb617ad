/*
 * Stores a successful cash info response on the form and works out its numbers. The balance is
 * curr_balance divided by 100 and feeRate is fee_rate divided by 1000, so "150000" gives 1500.0
 * and "5" gives 0.005. The balance text and limit prompt are set from the same bean, and a failed
 * response changes nothing.
 */
package com.dalberix.cfp.ui.activity.withdraw;

import com.dalberix.cfp.entity.purchase.LoadCashBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.http.result.ResBean;

class LoadCashCallback implements BaseHttpCallback.SuccessCallback<LoadCashBean> {

    final DrawActivity activity;

    LoadCashCallback(DrawActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int tag, ResBean<LoadCashBean> resBean) {
        if (resBean.isSuccess())
        {
            activity.loadCashBean = resBean.getT();
            activity.balance = Double.parseDouble(resBean.getT().curr_balance)/100;
            activity.enableMoneyText.setText("" + DecimalFormatUtils.formatDecimal(activity.balance,2,false));
            activity.feeRate = Double.parseDouble(resBean.getT().fee_rate)/1000;
            activity.outLimitText.setText(resBean.getT().getPromit());
        }
    }
}
