/*
 * Shows the result of a redemption: the redeemed amount and the remaining demand balance, both
 * read from Intent extras and formatted to two decimals. The title bar and the account button
 * close the page, and only the button also posts a success event.
 */
package com.dalberix.cfp.ui.activity.redeem;

import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.DecimalFormatUtils;

public class RedeemSuccessActivity extends BaseActivity {
    private TextView amountView;
    private TextView remainView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redeem_success;
    }

    @Override
    protected void initView() {
        TitleBarLayout titleBarLayout = (TitleBarLayout) findViewById(R.id.title_bar_redeem_success);
        titleBarLayout.setTitleBarListener(new SuccessTitleBarListener(this));
        // Both extras must be present as numeric strings, since the format methods parse them with
        // Double.valueOf.
        String amount = getIntent().getStringExtra("redeem_amount");
        String remain = getIntent().getStringExtra("total_demand_amount");

        amountView = (TextView)findViewById(R.id.tv_redeem_succ_amount);
        remainView = (TextView)findViewById(R.id.tv_redeem_succ_remain);
        amountView.setText(formatAmount(amount));
        remainView.setText(formatRemain(remain));

        Button checkAccount = (Button) findViewById(R.id.btn_check_myaccount);
        checkAccount.setOnClickListener(new CheckAccountClickListener(this));
    }

    /**
     * The remaining balance is divided by 100, so "123456" shows as 1234.56.
     */
    public String formatRemain(String amount) {
        return DecimalFormatUtils.formatDecimal((Double.valueOf(amount)/100.0), 2, true);
    }
    /**
     * The redeemed amount is shown as given, without scaling.
     */
    public String formatAmount(String amount) {
        return DecimalFormatUtils.formatDecimal(Double.valueOf(amount), 2, true);
    }

    @Override
    protected void initData() {
    }
}
