/*
 * On a successful redeem response, passes the returned order id to SinaH5URLSwitchActivity with
 * order type "redeem" and closes the redeem screen. It reaches RedeemActivity through the listener
 * that created it.
 */
package com.dalberix.cfp.ui.activity.redeem;

import android.os.Bundle;

import com.dalberix.cfp.entity.ResRedeemSubBean;
import com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class RedeemResultCallback implements BaseHttpCallback.SuccessCallback<ResRedeemSubBean> {
    final ConfirmRedeemClickListener confirmListener;

    RedeemResultCallback(ConfirmRedeemClickListener callback) {
        confirmListener = callback;
    }

    @Override
    public void onSuccess(int requestId, ResBean<ResRedeemSubBean> resBean) {
        // When isSuccess is false nothing happens here and the redeem screen stays open.
        if(resBean.isSuccess()) {
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_ORDER_ID", resBean.getT().order_id);
            bundle.putString("INTENT_ORDER_TYPE", "redeem");
            confirmListener.activity.startPageWithBundle(SinaH5URLSwitchActivity.class, bundle);
            confirmListener.activity.finish();
        }
    }
}
