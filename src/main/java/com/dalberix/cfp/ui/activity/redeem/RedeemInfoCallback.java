/*
 * Handles the redeem info response by copying its account, coupon list and sub-account list into
 * RedeemActivity's shared fields.
 */
package com.dalberix.cfp.ui.activity.redeem;

import com.dalberix.cfp.entity.ResRedeemBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class RedeemInfoCallback implements BaseHttpCallback.SuccessCallback {
    final RedeemActivity activity;

    RedeemInfoCallback(RedeemActivity redeemActivity) {
        activity = redeemActivity;
    }

    @Override
    public void onSuccess(int requestId, ResBean resBean) {
        activity.redeemBean = (ResRedeemBean) resBean.getT();
        activity.selectedAccount = activity.redeemBean.account;
        activity.couponList = activity.redeemBean.coupon_list;

        // Coupons are summed once per response, since sumCouponAmounts adds to couponAmount.
        if (activity.couponList != null && activity.couponList.size() > 0) {
            activity.sumCouponAmounts();
        }
        // With no sub-accounts the main account is shown at once; otherwise the user must pick
        // one.
        if (activity.redeemBean.sub_user_list == null || activity.redeemBean.sub_user_list.size() == 0) {
            activity.showMyAccount();
        }
    }
}
