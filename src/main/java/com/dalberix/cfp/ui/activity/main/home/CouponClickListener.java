/*
 * Click handler that opens the coupon page with two boolean extras, both set to true, once an
 * active network and then a login have been confirmed.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.ui.activity.buy.CouponActivity;
import com.dalberix.cfp.ui.util.AccountFlowGate;
import com.dalberix.library.util.NetworkUtils;

class CouponClickListener implements View.OnClickListener {
    final AccountHomeFragment fragment;

    CouponClickListener( AccountHomeFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The bundle is built before the checks, so it is simply dropped when either check stops
        // the click.
        Bundle param = new Bundle();
        param.putBoolean("isChecked", true);
        param.putBoolean("rightTxtFlag", true);

        // 检查网络
        if (NetworkUtils.isActiveNetworkAvailable(fragment.activity)==false){
            fragment.showMessage("请检查您的网络");
            return;
        }

        //检查登录
        if (AccountFlowGate.checkLogin(fragment.activity)==false){
            return;
        }

        fragment.startPageWithBundle(CouponActivity.class, param);
    }
}
