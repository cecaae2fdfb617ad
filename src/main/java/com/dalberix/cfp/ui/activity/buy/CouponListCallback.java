/*
 * Loads the coupon list into the coupon screen. If any coupons exist it builds an adapter that
 * shows the activity's checked flags. If there are none it shows the default text instead.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

import com.dalberix.cfp.entity.purchase.PurchaseInfo;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class CouponListCallback implements BaseHttpCallback.SuccessCallback<PurchaseInfo> {
    final CouponActivity activity;

    CouponListCallback(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, ResBean<PurchaseInfo> res) {
        if (res.getT() != null) {
            PurchaseInfo purchaseInfo = res.getT();
            activity.coupons = purchaseInfo.coupon_list;
            // An empty or missing list never gets an adapter, so couponAdapter stays unset in that
            // case.
            if (activity.coupons != null && activity.coupons.size() != 0) {
                activity.couponAdapter = new com.dalberix.cfp.ui.adapter.CouponAdapter(activity.context, activity.coupons, activity.checked);
                activity.couponList.setAdapter(activity.couponAdapter);
            } else {
                activity.defaultCouponText.setVisibility(View.VISIBLE);
            }
        }
    }
}
