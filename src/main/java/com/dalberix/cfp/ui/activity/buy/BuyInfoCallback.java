/*
 * Fills the buy screen once the purchase info request succeeds. It stores the result on the
 * activity and shows the buyable amount with no decimals and the balance with two. It then sets
 * the sub-account, note, rate and coupon views.
 */
package com.dalberix.cfp.ui.activity.buy;

import com.dalberix.cfp.entity.purchase.PurchaseInfo;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;
import com.dalberix.library.util.DecimalFormatUtils;

class BuyInfoCallback implements BaseHttpCallback.SuccessCallback<PurchaseInfo> {
    final BuyActivity activity;

    BuyInfoCallback(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, ResBean<PurchaseInfo> res) {
        // A success with no payload leaves the screen and its earlier state unchanged.
        if (res.getT() != null) {
            activity.purchaseInfo = res.getT();
            double balance = activity.purchaseInfo.account.getAble_buy_amount();
            activity.canBuyText.setText(DecimalFormatUtils.formatFixed(balance, 0));
            activity.myAccountText.setText("" + DecimalFormatUtils.formatDecimalRounded(activity.purchaseInfo.account.getBalance(), 2, false, false));
            activity.updateSubAccountVisibility(activity.purchaseInfo);
            activity.personalBuyNoteText.setText(activity.purchaseInfo.account.invest_balance_amount_desc);

            // The coupons must be stored before refreshCouponSummary runs, because the summary is
            // built from that list.
            activity.coupons = activity.purchaseInfo.coupon_list;

            activity.updateRateText(activity.purchaseInfo);

            activity.refreshCouponSummary(false);
        }
    }

}
