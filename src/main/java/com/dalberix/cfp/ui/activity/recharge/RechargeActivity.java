/*
 * Recharge entry screen. It requests recharge authorisation data, lets the user type an amount,
 * and on submit checks the account flow and the amount before sending a recharge request.
 * AmountTextWatcher shapes the amount while it is typed, and checkAmount checks it again at submit
 * time. initData registers a dispatcher callback under the finish button id and onDestroy removes
 * it; an event subscriber also finishes the screen.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.view.View;
import android.widget.Button;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.purchase.ResRechargeAuth;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.AccountFlowGate;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.holder.FlagHolder;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.TextHelper;

public class RechargeActivity extends BaseActivity {
    ClearEditText amountInput;
    /**
     * The text watcher caps input at this value, and checkAmount checks against the same
     * value.
     */
    int maxAmount = 50000;
    private boolean isFee = false;
    private String investNum = "";
    private View.OnClickListener finishClickListener = new RechargeFinishClickListener(this);
    private TitleBarLayout titleBar;
    private String amountText = "";
    ResRechargeAuth rechargeAuth = null;
    private Button finishButton;
    /**
     * One callback object, created with the activity, serves the authorisation request made in
     * initView.
     */
    private BaseHttpCallback authCallback = new BaseHttpCallback<>(this, new RechargeAuthCallback(this));

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        this.isFee = getIntent().getBooleanExtra("INTENT_IS_FEE", false);
        // A VIP user gets the fee flag even when the intent did not set it; a true value from the
        // intent is never turned off.
        if (!this.isFee && CfpApp.getInstance().getUserManager().getUserAuth().isVipUser()) {
            this.isFee = true;
        }
        this.investNum = getIntent().getStringExtra("INTENT_INVEST_NUM");
        this.amountInput = (ClearEditText) findViewById(R.id.edit_input_value);
        this.amountInput.setOnTxtChanged(new AmountTextWatcher(this));
        this.titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        this.finishButton = (Button) findViewById(R.id.btn_recharge_finish);
        this.finishButton.setOnClickListener(this.finishClickListener);
        this.titleBar.setTitleBarListener(new BankLimitDialogListener(this));
        // submitRecharge does nothing until rechargeAuth is set, so submitting before this
        // request answers has no effect.
        ApiRequests.getRechargeAuth(this, this.authCallback);
        ((Button) findViewById(R.id.btn_contract_eqs)).setOnClickListener(new ContractPhoneClickListener(this));
        // A non-empty INTENT_INVEST_NUM extra prefills the amount field.
        if (!TextHelper.isEmpty(this.investNum)) {
            this.amountInput.setText(this.investNum);
        }
    }

    @Override
    protected void initData() {
        showKeyboard(this.amountInput);
        // Registered under the finish button id; onDestroy unregisters the same id, so the two
        // calls must stay paired.
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_recharge_finish, new RechargeRefreshListener(this));
    }

    // Validates the entered amount: non-empty, positive and at most maxAmount.
    private boolean checkAmount() {
        double amount = 0.0d;
        this.amountText = this.amountInput.getText().toString().trim();
        if (this.amountText.length() == 0) {
            showErrorMessage("请输入充值金额");
        } else {
            try {
                amount = Double.parseDouble(this.amountText);
            } catch (Exception e) {
            }
            // A parse failure is swallowed and leaves amount at 0.0, so text such as "abc" is
            // reported through the incorrect-amount branch.
            if (amount <= 0.0d) {
                showErrorMessage("请输入正确的金额");
            } else {
                // Exactly maxAmount is accepted.
                if (!(amount > this.maxAmount)) {
                    return true;
                }
                showErrorMessage("充值金额超过最大限额" + this.maxAmount);
            }
        }
        return false;
    }

    final void submitRecharge() {
        // The && chain stops at the first failing check, so checkAmount and its error messages run
        // only after the authorisation data has arrived and the flow check has passed.
        if (this.rechargeAuth != null && AccountFlowGate.checkAuthFlow(this, this.rechargeAuth.auth_info) && checkAmount()) {
            // Sends the trimmed amountText stored by checkAmount, so validation must run before
            // this line.
            ApiRequests.requestRecharge(this, this.amountText, new BaseHttpCallback(this, new VarifyH5Callback(this)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_recharge_finish);
    }

    /**
     * Otto subscriber: any FlagHolder event delivered here closes this screen, whatever its value.
     */
    @com.squareup.otto.Subscribe
    public void rechargeEvent(FlagHolder flag) {
        finish();
    }
}
