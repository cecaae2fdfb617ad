/*
 * Runs the recharge screen. Setting up the views asks the server for recharge auth data, and the
 * reply fills the bank limit texts and an optional product note. The finish button submits only
 * after that reply has arrived, the auth check passes and the amount is valid. The button can be
 * reached through its own click listener or through ClickEventManager, and both lead to
 * submitRecharge. A result of 0 opens the failure screen and closes this one; any other result
 * opens SMS verification with the returned ticket and trade number. A RechargeEvent delivered to
 * rechargeEvent closes the screen.
 */
package com.dalberix.cfp.ui.activity.purchase;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.purchase.ResRechargeAuth;
import com.dalberix.cfp.entity.purchase.ResSubmitRecharge;
import com.dalberix.cfp.event.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.api.ApiRequest;
import com.dalberix.cfp.ui.api.AuthChecker;
import com.dalberix.cfp.ui.api.event.RechargeEvent;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.callback.ApiRequestCallback;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.view.TitleBarLayout.TitleBarListener;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.cfp.ui.widgit.OnTextChangedListener;
import com.dalberix.library.http.QxbRestError;
import com.dalberix.library.util.NumberUtils;

public class RechargeActivity extends BaseActivity {

	ClearEditText inputValue;
	TextView bankLimitTimer,bankLimitDay,bankMsg;
	int maxAmount = 50000;
	private TitleBarLayout titleBar;

	/**
	 * Shared by the button's own listener and the ClickEventManager registration in initData, so
	 * both click routes run the same submit path.
	 */
	private OnClickListener finishClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			submitRecharge();
		}
	};
	/**
	 * checkAmount writes this and submitRecharge then reads it, so it always holds the trimmed
	 * text that passed validation just before the request.
	 */
	private String amountText = "";
	/**
	 * Stays null until the auth reply arrives; submitRecharge returns silently while it is null,
	 * so taps made before then do nothing.
	 */
	ResRechargeAuth rechargeAuth = null;
	private ActivityCallback<ResRechargeAuth> authCallback = new ActivityCallback(this, new ApiRequestCallback<ResRechargeAuth>() {

		@Override
		public void onResponse(ResRechargeAuth response) {
			rechargeAuth = response;
			
			// Empty limit fields become blank text instead of keeping whatever the layout showed.
			bankLimitTimer.setText(TextUtils.isEmpty(response.amount_info) ? "" : response.amount_info);
			bankLimitDay.setText(TextUtils.isEmpty(response.amount_day_info) ? "" : response.amount_day_info);
			// The whole lay_bank_msg block is hidden when there is no product description, not
			// just its text.
			if (TextUtils.isEmpty(response.product_desc)) {
				findViewById(R.id.lay_bank_msg).setVisibility(View.GONE);
			} else {
				bankMsg.setText(response.product_desc);
				findViewById(R.id.lay_bank_msg).setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onErrorResponse(QxbRestError error) {
			showErrorMessage(error.message);
		}
	});
	
	
	/**
	 * Checks run in order: not empty, numeric by NumberUtils, parsed value above 0, then not above
	 * 50000. For example "0" fails the positive check, "50000" passes, and "50001" hits the limit.
	 */
	private boolean checkAmount() {
		amountText = inputValue.getText().toString().trim();
		if (amountText.length() == 0) {
			showMessage("请输入充值金额");
			return false;
		}
		
		if (!NumberUtils.isNumeric(amountText)) {
			showMessage("请输入正确的金额（必须为整数)");
			return false;
		} else {
			double amount = 0;
			// If parsing throws, amount stays 0, so the input is rejected by the same non-positive
			// check.
			try {
				amount = Double.parseDouble(amountText);
			} catch (Exception e) {
			}
			if (amount <= 0) {
				showMessage("请输入正确的金额（必须为整数)");
				return false;
			}
			// The limit is this literal, independent of the maxAmount field.
			if (amount > 50000) {
				showMessage("充值金额超过最大限额50000");
				return false;
			}
		}
		
		return true;
	}

	final void submitRecharge() {
		if (rechargeAuth == null) {
			return;
		}
		

		// AuthChecker decides from the auth_info in the server reply; the amount is validated only
		// after it passes.
		if (AuthChecker.check(this, rechargeAuth.auth_info)) {
			if (checkAmount()) {
			ApiRequest.submitRecharge(this, amountText, new ActivityCallback<ResSubmitRecharge>(this, new ApiRequestCallback<ResSubmitRecharge>() {

				@Override
				public void onResponse(ResSubmitRecharge response) {
					// After the failure screen this activity finishes; on the SMS path it stays
					// open underneath until a RechargeEvent or the user closes it.
					if (response.result == 0) {
						startActivity(new Intent(RechargeActivity.this, RechargeFailedActivity.class));
						RechargeActivity.this.finish();
					} else {
						Intent intent = new Intent(RechargeActivity.this, RechargeSmsVarify.class);
						// These extra keys must match the ones RechargeSmsVarify reads.
						intent.putExtra("INTENT_TICKET", response.ticket);
						intent.putExtra("INTENT_OUT_RRADE_NO", response.out_trade_no);
						startActivity(intent);
					}
				}

				@Override
				public void onErrorResponse(QxbRestError error) {
					showErrorMessage(error.message);
				}
				
				
			}));
			}
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_recharge;
	}

	@Override
	protected void initViews() {
		inputValue = (ClearEditText) findViewById(R.id.edit_input_value);
		inputValue.setOnTxtChanged(new OnTextChangedListener() {
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				inputValue.setIsNeedChangeClearIconView(true);
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// drop input that would make the amount non-numeric
				if (s.length() > 0) {
					// Truncating to s.subSequence(0, start) drops the inserted characters and
					// everything after them. For example, typing "a" at index 2 of "12" gives
					// s="12a" and start=2, so the text becomes "12". The setText call re-enters
					// this listener with numeric text, so it stops there.
					if (!NumberUtils.isNumeric(s.toString().trim())) {
						inputValue.setText(s.subSequence(0, start));
						// setText resets the cursor, so it is moved back to the end of the kept
						// text.
						inputValue.setSelection(inputValue.getText().length());
					}
				}
			}
		});
		bankLimitTimer = (TextView) findViewById(R.id.txt_bank_limit_timer);
		bankLimitDay = (TextView) findViewById(R.id.txt_bank_limit_day);
		bankMsg = (TextView) findViewById(R.id.txt_bank_msg);
		finishButton = (Button) findViewById(R.id.btn_recharge_finish);
		finishButton.setOnClickListener(finishClickListener);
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
		// The auth request starts as soon as the views exist; its reply is what enables
		// submitRecharge.
		ApiRequest.getRechargeAuth(this, authCallback);
	}

	@Override
	protected void initData() {
		// The registration is keyed by the button id, and onDestroy removes the same id.
		ClickEventManager.getInstance().register(R.id.btn_recharge_finish, new ClickEventManager.onClickListener() {
			
			@Override
			public void onViewClick(View v) {
				finishClickListener.onClick(v);
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ClickEventManager.getInstance().unregister(R.id.btn_recharge_finish);
	}
	
	private Button finishButton;
	
	/**
	 * An Otto subscriber; it receives events only while this instance is registered on the bus.
	 */
	@com.squareup.otto.Subscribe
	public void rechargeEvent(RechargeEvent event) {
		finish();
	}
	
}
