/*
 * A short click goes back. A long click saves the adapter's checked states onto the coupons by
 * index, posts the list through InstanceHolder, and closes the screen.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class CouponSelectListener implements ItemClickListener {
    final CouponActivity activity;

    CouponSelectListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View v) {
        activity.onBackPressed();
    }

    @Override
    public void onItemLongClick(int position, View v) {
        if (activity.coupons != null && activity.coupons.size() != 0) {
            boolean[] states = activity.couponAdapter.getCheckedStates();
            // Index i of the states is copied onto coupon i, so the states array must not be
            // longer than the coupon list.
            for (int i = 0; i < states.length; ++i) {
                activity.coupons.get(i).checked = states[i];
            }
            com.dalberix.cfp.ui.util.InstanceHolder.getInstance().post(new com.dalberix.cfp.ui.holder.CouponListHolder(activity.coupons));
        }
        activity.finish();
    }
}
