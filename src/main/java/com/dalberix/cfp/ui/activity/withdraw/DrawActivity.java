/*
 * Withdrawal form screen. On start it connects the amount field to two watchers and requests the
 * cash info, whose callback fills in the balance, fee rate and limit text. While the user types,
 * FeeTextWatcher updates the amount and the shown fee, and DecimalInputWatcher reformats the text;
 * both write into this activity's package-visible fields. Submitting checks the text and sends the
 * withdraw request, whose success opens a web page built from the returned HTML. Bus events close
 * the screen after a successful draw, or clear and reload it when the result screen goes away.
 */
package com.dalberix.cfp.ui.activity.withdraw;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.purchase.LoadCashBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.holder.DrawResultDestroyEvent;
import com.dalberix.cfp.ui.util.holder.DrawSuccessEvent;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.TextHelper;

public class DrawActivity extends BaseActivity implements View.OnClickListener {

    ClearEditText amountEdit;
    private TitleBarLayout titleBar;
    TextView enableMoneyText;
    private TextView payTypeText;
    TextView feeText;
    private TextView dateText;
    TextView outLimitText;

    /**
     * Kept as a field because DecimalInputWatcher detaches and then attaches this same instance
     * around its own setText.
     */
    ClearEditText.ClearEditTextWatcher amountChangeListener = new DecimalInputWatcher(this);

    /**
     * Rate applied per unit of amount, set to fee_rate divided by 1000 when the cash info loads;
     * it stays 0 until then.
     */
    double feeRate = 0;
    double amount = 0;
    double fee = 0;

    private TextWatcher amountTextWatcher = new FeeTextWatcher(this);

    /**
     * Available balance, the server's curr_balance divided by 100. It is 0 until the cash info
     * arrives, and while it is 0 DecimalInputWatcher clears any typed text.
     */
    double balance = 0;//当前余额
    /**
     * Null until the first successful cash info response, so every fee_required check first tests
     * it against null.
     */
    LoadCashBean loadCashBean = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw;
    }

    @Override
    protected void initView() {
        amountEdit = (ClearEditText) findViewById(R.id.edit_draw_val);
        amountEdit.addTextChangedListener(amountTextWatcher);
        amountEdit.setOnTxtChanged(amountChangeListener);
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new TitleBackListener(this));
        enableMoneyText = (TextView) findViewById(R.id.txt_enable_money);
        payTypeText = (TextView) findViewById(R.id.txt_pay_type);
        feeText = (TextView) findViewById(R.id.txt_shouxufei);
        dateText = (TextView)findViewById(R.id.txt_date_2);

        outLimitText = (TextView)findViewById(R.id.txt_out_limit);

        Button drawButton = (Button) findViewById(R.id.btn_draw_submit);
        drawButton.setOnClickListener(this);
        // Cash info is requested only after every view is bound, because its callback writes into
        // enableMoneyText and outLimitText.
        loadCashInfo();
    }

    @Override
    protected void initData() {

    }

    /**
     * Holds the text that validateAmount last checked, which submitWithdraw then sends as the
     * amount.
     */
    private String amountStr = "";

    private void submitWithdraw()
    {
        if (validateAmount())
        {
            BaseHttpCallback callback = new BaseHttpCallback<>(this,new VerifyH5Callback(this));
            // The error listener shows the server's message through showErrorWithIcon; on success
            // VerifyH5Callback opens the returned HTML.
            callback.setErrorListener(new ErrorMessageCallback(this));
            ApiRequests.requestWithdraw(this, amountStr,callback);
        }
    }

    private void loadCashInfo() {
        ApiRequests.getLoadCashInfo(this, new BaseHttpCallback<LoadCashBean>(this,new LoadCashCallback(this)));
    }

    /**
     * Rejects empty text. When the loaded info requires a fee, it also rejects any amount of 2 or
     * less, so "2" fails and "2.01" passes. With no info loaded, only empty text is rejected.
     */
    private boolean validateAmount()
    {
        amountStr = amountEdit.getText().toString();

        if (TextHelper.isEmpty(amountStr))
        {
            showErrorWithIcon("提现金额不能为空");
            return false;
        }

        if (Double.parseDouble(amountStr) <= 2 && loadCashBean != null && loadCashBean.fee_required.equals("1"))
        {
            showErrorWithIcon("提现金额不足扣除手续费");
            return false;
        }

        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Subscribe
    public void onDrawSucc(DrawSuccessEvent emp)
    {
        finish();
    }

    @Subscribe
    public void onDrawResultDestory(DrawResultDestroyEvent emp)
    {
        // Clearing the field makes FeeTextWatcher reset the fee text to "0.0"; the cash info is
        // then fetched again.
        amountEdit.setText("");
        loadCashInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_draw_submit:
                submitWithdraw();
                break;
        }
    }
}
