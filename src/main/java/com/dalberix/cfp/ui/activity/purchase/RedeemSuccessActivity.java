/*
 * Shows the redeem success screen from three string extras. redeem_amount is formatted as it is,
 * while the other two are divided by 100 first. All are formatted to 2 decimals through
 * NumberUtils.format, and the button and the title bar's back action close the screen.
 */
package com.dalberix.cfp.ui.activity.purchase;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.view.TitleBarLayout.TitleBarListener;
import com.dalberix.library.util.NumberUtils;

public class RedeemSuccessActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_redeem_success;
	}

	@Override
	protected void initViews() {
		TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar_redeem_success);
		titleBar.setTitleBarListener(new TitleBarListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.layout_left_action:
					finish();	
					break;
				default:
					break;
				}
			}
		});
		
		// A missing extra gives null, and Float.valueOf(null) in the formatters throws a
		// NullPointerException.
		String amount = getIntent().getStringExtra("redeem_amount");
		String remain = getIntent().getStringExtra("curr_balance");
		String balance = getIntent().getStringExtra("total_demand_amount");
		amountText = (TextView) findViewById(R.id.tv_redeem_succ_amount);
		remainText = (TextView) findViewById(R.id.tv_redeem_succ_remain);
		balanceText = (TextView) findViewById(R.id.tv_redeem_succ_balance);
		amountText.setText(formatYuan(amount));
		remainText.setText(formatFenToYuan(balance));
		balanceText.setText(formatFenToYuan(remain));
		
		Button checkButton = (Button) findViewById(R.id.btn_check_myaccount);
		checkButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Parses the string and passes it to NumberUtils.format with 2 decimals and the true flag,
	 * without scaling.
	 */
	public String formatYuan(String amount) {
		float result = Float.valueOf(amount);
		return NumberUtils.format(result, 2, true);
	}
	
	@Override
	protected void initData() {
	}

	private TextView amountText;
	private TextView remainText;
	private TextView balanceText;
	
	/**
	 * Divides by 100 before formatting, so "12345" becomes 123.45 before NumberUtils.format is
	 * applied.
	 */
	public String formatFenToYuan(String input) {
		float fen = Float.valueOf(input);
		return NumberUtils.format(fen / 100, 2, true);
	}

}
