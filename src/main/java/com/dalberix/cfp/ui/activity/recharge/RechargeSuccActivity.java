/*
 * Recharge success screen. It reads the recharged amount and the account balance from the intent
 * as strings, shows each divided by 100, and offers two buttons. Both buttons share one click
 * listener that hands the view id to CallbackDispatcher. initData registers ToInvestCallback and
 * ContinueRechargeCallback under those same ids, and onDestroy removes them.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.TextHelper;

public class RechargeSuccActivity extends BaseActivity {
    private TitleBarLayout titleBar;
    private TextView inputText;
    private TextView accountText;
    private Button toInvestButton;
    private Button continueButton;
    private double inputAmount = 0.0d;
    private double accountAmount = 0.0d;
    /**
     * One listener serves both buttons and tells them apart only by view id.
     */
    private View.OnClickListener buttonClickListener = new SuccessButtonClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_succ;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_to_invest);
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_continue_recharge);
    }

    @Override
    protected void initView() {
        String inputStr = getIntent().getStringExtra("INTENT_RECHARGE_JIN_ER");
        String accountStr = getIntent().getStringExtra("INTENT_ACCOUNT");
        if (!TextHelper.isEmpty(inputStr)) {
            // A missing or empty extra leaves the amount at 0.0, shown as "0.0"; non-numeric text
            // makes parseDouble throw NumberFormatException.
            this.inputAmount = Double.parseDouble(inputStr);
        }
        if (!TextHelper.isEmpty(accountStr)) {
            this.accountAmount = Double.parseDouble(accountStr);
        }
        this.toInvestButton = (Button) findViewById(R.id.btn_to_invest);
        this.toInvestButton.setOnClickListener(this.buttonClickListener);
        this.continueButton = (Button) findViewById(R.id.btn_continue_recharge);
        this.continueButton.setOnClickListener(this.buttonClickListener);
        this.inputText = (TextView) findViewById(R.id.txt_this_input);
        // Amounts arrive in cents.
        this.inputText.setText((this.inputAmount / 100.0d) + "");
        this.accountText = (TextView) findViewById(R.id.txt_account);
        // Example: an INTENT_ACCOUNT of "12345" parses to 12345.0 and is shown as "123.45".
        this.accountText.setText((this.accountAmount / 100.0d) + "");
        this.titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        this.titleBar.setTitleBarListener(new RechargeSuccDialogListener(this));
        ((Button) findViewById(R.id.btn_contract_eqs)).setOnClickListener(new RechargeSuccContractPhoneClickListener(this));
    }

    @Override
    protected void initData() {
        // These ids must match the button ids, because the shared listener dispatches by the
        // clicked view's id.
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_to_invest, new ToInvestCallback(this));
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_continue_recharge, new ContinueRechargeCallback(this));
    }
}
