/*
 * Recharge failure screen. It wires the title bar, the submit button and the contact button to
 * their listeners, and shows the failure text passed in the INTENT_MSG extra.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.TextHelper;

public class RechargeFailedActivity extends BaseActivity {
    private TitleBarLayout titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_failed;
    }

    @Override
    protected void initView() {
        this.titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        this.titleBar.setTitleBarListener(new RechargeFailedDialogListener(this));
        String failedMsg = getIntent().getStringExtra("INTENT_MSG");
        // Without a message, txt_msg keeps the text it has in the layout.
        if (!TextHelper.isEmpty(failedMsg)) {
            ((TextView) findViewById(R.id.txt_msg)).setText(failedMsg);
        }
        ((Button) findViewById(R.id.btn_draw_submit)).setOnClickListener(new RechargeFailedRetryClickListener(this));
        ((Button) findViewById(R.id.btn_contract_eqs)).setOnClickListener(new RechargeFailedContractPhoneClickListener(this));
    }

    @Override
    protected void initData() {
    }
}
