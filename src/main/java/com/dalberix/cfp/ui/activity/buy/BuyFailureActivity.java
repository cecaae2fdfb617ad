/*
 * Static purchase-failure screen in which the title bar and the "buy again" button each get their
 * own listener, BuyFailureDialogListener and BuyFailureRetryListener.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.widget.Button;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;

public class BuyFailureActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_failure;
    }

    /**
     * Both listeners receive this activity; no data is read here, and initData is empty.
     */
    @Override
    protected void initView() {
        TitleBarLayout   titleBar =(TitleBarLayout) findViewById(R.id.title_bar_purchase_failure);
        titleBar.setTitleBarListener(new BuyFailureDialogListener(this));
        Button submitButton=(Button)findViewById(R.id.btn_pruchase_again);
        submitButton.setOnClickListener(new BuyFailureRetryListener(this));
    }

    @Override
    protected void initData() {

    }
}
