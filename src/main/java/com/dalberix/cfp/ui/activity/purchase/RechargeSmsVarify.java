/*
 * Runs SMS code entry for a recharge, using the ticket and trade number passed in by
 * RechargeActivity and showing the bank mobile from the current session. sendSms disables input,
 * asks the server to send an SMS for outTradeNo, and on success re-enables input and starts a
 * one-shot timer. The timer runs on its own thread and only posts codes to timerHandler, so every
 * view change happens on the thread that created the activity. enableInput and disableInput toggle
 * the code field, its clear icon and the button together.
 */
package com.dalberix.cfp.ui.activity.purchase;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.CfpApplication;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.TradeDetialBean;
import com.dalberix.cfp.entity.purchase.ResSubmitRecharge;
import com.dalberix.cfp.event.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.api.ApiRequest;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.callback.ApiRequestCallback;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.view.TitleBarLayout.TitleBarListener;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.http.QxbRestError;
import com.dalberix.library.util.NumberUtils;
import com.dalberix.library.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class RechargeSmsVarify extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sms_varify;
	}

	@Override
	protected void initViews() {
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
		mobileText = (TextView) this.findViewById(R.id.txt_mobile);
		// Reads bank_mobile from whatever enableSession returns at the moment the views are built.
		mobileText.setText(CfpApplication.getInstance().getSessionManager().enableSession().bank_mobile);

		vcodeInput = (ClearEditText) this.findViewById(R.id.edit_mobile_vcode);
		finishButton = (Button) this.findViewById(R.id.btn_recharge_sms_finish);
		finishButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				checkVcode();
			}
		});
		
		ticket = this.getIntent().getStringExtra("INTENT_TICKET");
		outTradeNo = this.getIntent().getStringExtra("INTENT_OUT_RRADE_NO");
		
		// Missing extras only produce a message; the screen stays open, and a later sendSms would
		// send an empty outTradeNo.
		if (StringUtils.isEmpty(ticket) || StringUtils.isEmpty(outTradeNo)) {
			showErrorMessage("系统有误，请重试～");
		}
	}
	
	
	@Override
	protected void initData() {
		ClickEventManager.getInstance().register(R.id.btn_recharge_sms_finish, new ClickEventManager.onClickListener() {
			
			@Override
			public void onViewClick(View v) {
				checkVcode();
			}
		});
	}
	
	private Button finishButton;
	private TitleBarLayout titleBar;
	private TextView mobileText;
	private ClearEditText vcodeInput;
	TradeDetialBean tradeDetail;
	
	final void enableInput() {
		
		vcodeInput.setClearIconVisible(true);
		vcodeInput.setEnabled(true);
		finishButton.setEnabled(true);
	}
	
	final void disableInput() {
		vcodeInput.setClearIconVisible(false);
		vcodeInput.setEnabled(false);
		finishButton.setEnabled(false);
	}
	
	/**
	 * Both the button listener and the ClickEventManager route call this. It stores the raw,
	 * untrimmed text in vcode and accepts it only when it is non-empty and numeric by NumberUtils.
	 */
	final boolean checkVcode() {
		vcode = vcodeInput.getText().toString();
		if (StringUtils.isEmpty(vcode)) {
			showErrorMessage("请输入验证码");
			return false;
		}
		if (!NumberUtils.isNumeric(vcode)) {
			showErrorMessage("验证码只能是数字");
			return false;
		}
		return true;
	}

	String ticket = "";
	String outTradeNo = "";
	
	/**
	 * On success it finishes this screen; on error it shows the message and re-enables input that
	 * disableInput had turned off.
	 */
	ActivityCallback smsRequest = new ActivityCallback(this, new ApiRequestCallback<ResSubmitRecharge>() {

		@Override
		public void onResponse(ResSubmitRecharge response) {
			RechargeSmsVarify.this.finish();
		}

		@Override
		public void onErrorResponse(QxbRestError error) {
			showErrorMessage(error.message);
			enableInput();
		}
		
	});
	String vcode = "";
	boolean resendEnabled = true;
	/**
	 * Created without a Looper, so it is bound to the thread that builds the activity. Code 1
	 * sends an SMS, code 2 clears the code and re-enables input, and code 3 re-enables input,
	 * relabels the button and stops the timer.
	 */
	Handler timerHandler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				sendSms();
				break;
			case 2:
				resendEnabled = true;
				vcodeInput.setText("");
				enableInput();
				break;
			case 3:
				finishButton.setEnabled(true);
				vcodeInput.setEnabled(true);
				vcodeInput.setClearIconVisible(true);
				finishButton.setText("重新获取");
				stopTimer();
				break;
			}
		}
	};
	
	final void sendSms() {
		ActivityCallback smsCallback = new ActivityCallback(this, new ApiRequestCallback<Object>() {

			@Override
			public void onResponse(Object response) {
				finishButton.setText("重新获取");
				enableInput();
				startTimer();
			}

			@Override
			public void onErrorResponse(QxbRestError error) {
				showErrorMessage(error.message);
				enableInput();
				finishButton.setText("重新获取");
				resendEnabled = true;
			}
			
		});
		// The loading indicator shown here is the one onDestroy dismisses.
		smsCallback.setShowLoading(true);
		// Input is disabled before the request, and both callback branches call enableInput to
		// undo it.
		disableInput();
		ApiRequest.sendRechargeSms(this, outTradeNo, smsCallback);
	}
	
	/**
	 * A daemon Timer runs the task once, 5000 ms after scheduling, with no repeat period. With
	 * countdown at its default of 1, the run posts code 2 and drops countdown to 0. If startTimer
	 * is called again with countdown at 0, the run posts code 3, which calls stopTimer and resets
	 * countdown to 1.
	 */
	final void startTimer() {
		timer = new Timer(true);
		timerTask = new TimerTask() {
			
			@Override
			public void run() {
				
				if (countdown < 1) {
					timerHandler.sendEmptyMessage(3);
				} else {
					timerHandler.sendEmptyMessage(2);
				}
				if (countdown < 1) {
					return;
				} else {
					countdown--;
				}
			}
		};
		
		timer.schedule(timerTask, 5000L);
	}
	
	/**
	 * Cancels and clears both the timer and the task, so a later startTimer always builds fresh
	 * ones, then restores countdown.
	 */
	final void stopTimer() {
		if (null != timer) {
			timer.cancel();
		}
		timer = null;
			
		if (null != timerTask) {
			timerTask.cancel();
		}
		timerTask = null;
		
		countdown = 1;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the loading indicator that sendSms may have left showing.
		dismissLoading(true);
	}
	
	int countdown = 1;
	private Timer timer = null;
	private TimerTask timerTask = null;
}
