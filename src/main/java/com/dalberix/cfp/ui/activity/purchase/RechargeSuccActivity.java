/*
 * Shows the recharge success screen. Two amount strings from the intent are divided by 100 for
 * display, and both buttons, directly or through ClickEventManager, and the title bar's back
 * action close the screen.
 */
package com.dalberix.cfp.ui.activity.purchase;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.event.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.view.TitleBarLayout.TitleBarListener;

public class RechargeSuccActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_recharge_succ;
	}

	@Override
	protected void initViews() {
		// getStringExtra returns null for a missing key, and Float.parseFloat(null) below would
		// then throw a NullPointerException.
		thisRecharge = getIntent().getStringExtra("INTENT_THIS_RECHARGE");
		account = getIntent().getStringExtra("INTENT_ACCOUNT");
		toInvestButton = (Button) findViewById(R.id.btn_to_invest);
		toInvestButton.setOnClickListener(clickListener);
		continueButton = (Button) findViewById(R.id.btn_continue_recharge);
		continueButton.setOnClickListener(clickListener);
		thisInputText = (TextView) findViewById(R.id.txt_this_input);
		
		// Float division by 100 and string concatenation give, for example, "123456" as "1234.56"
		// and "5000" as "50.0", since whole values keep the ".0".
		thisInputText.setText("" + Float.parseFloat(thisRecharge) / 100.0F);
		accountText = (TextView) findViewById(R.id.txt_account);
		accountText.setText("" + Float.parseFloat(account) / 100.0F);
		
		titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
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
	}

	/**
	 * One listener serves both buttons and the ClickEventManager routes, so every path only closes
	 * the screen.
	 */
	private OnClickListener clickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	private Button toInvestButton;
	private Button continueButton;
	private TextView thisInputText;
	private TextView accountText;
	private String thisRecharge = "";
	private String account = "";
	private TitleBarLayout titleBar;

	@Override
	protected void initData() {
		// Each button id gets its own registration, and each one forwards to the shared
		// clickListener.
		ClickEventManager.getInstance().register(R.id.btn_to_invest, new ClickEventManager.onClickListener() {
			
			@Override
			public void onViewClick(View v) {
				clickListener.onClick(v);
			}
		});
		ClickEventManager.getInstance().register(R.id.btn_continue_recharge, new ClickEventManager.onClickListener() {
			
			@Override
			public void onViewClick(View v) {
				clickListener.onClick(v);
			}
		});
		
	}
}
