/*
 * Screen that only inflates the activity_redeeming layout and sets up no views or data.
 */
package com.dalberix.cfp.ui.activity.redeem;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;

public class RedeemingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redeeming;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }
}
