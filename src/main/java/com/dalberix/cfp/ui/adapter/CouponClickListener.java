/*
 * Toggles the selection of one coupon in CouponAdapter's checkedStates array; getView makes one
 * per bound row, holding that row's coupon and position.
 */
package com.dalberix.cfp.ui.adapter;

import android.view.View;

import com.dalberix.cfp.entity.Home.CouponDetialBean;

class CouponClickListener implements View.OnClickListener {
    final CouponAdapter adapter;
    final CouponDetialBean bean;
    final int idx;

    CouponClickListener(CouponAdapter adapter, CouponDetialBean bean, int idx) {

        this.adapter = adapter;
        this.bean = bean;
        this.idx = idx;
    }

    @Override
    public void onClick(View view) {
        // Only coupons with status "0" toggle, and the list is redrawn only outside select mode,
        // where the tick is visible.
        if (bean.status.equals("0")) {
            adapter.checkedStates[idx] = !adapter.checkedStates[idx];
            if(!adapter.selectMode){
                adapter.notifyDataSetChanged();
            }
        }
    }
}
