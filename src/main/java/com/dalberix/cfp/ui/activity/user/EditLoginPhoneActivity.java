/*
 * Changes the login mobile number in two steps. Step one sends a "bind-mobile-s1" code to the
 * current number and verifies it with verifyMobileCode. Step two validates a typed new number,
 * sends it a "bind-mobile-s2" code, and calls changeMobile with both codes and extraCode.
 * animateLayout slides the step-one layout out and passes the step-two animation to that
 * animation's listener. The phone field is shared state: it starts as the current number,
 * checkNewPhone overwrites it, and the code requests read it. A one-second countdown timer is
 * driven by startCountdown and stopCountdown.
 */
package com.dalberix.cfp.ui.activity.user;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.session.UserSession;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.MobileUtils;
import com.dalberix.library.util.TextHelper;

import java.util.Timer;
import java.util.TimerTask;

public class EditLoginPhoneActivity extends BaseActivity implements View.OnClickListener {
    TitleBarLayout titleBar;
	LinearLayout step1Layout, step2Layout;
	Button submitStep1Button, submitStep2Button, getSmsS1Button, getSmsS2Button;
	ClearEditText newPhoneEdit;
	String phone = "";
	private TextView myPhoneText;

	private ClearEditText smsCodeS1Edit;

	private ClearEditText smsCodeS2Edit;

    /**
     * Both code requests share this one callback. Its error listener is set to the no-op callback
     * only on a step-one send and is never cleared, so a step-two send reuses whatever listener it
     * already holds.
     */
    private BaseHttpCallback smsCallback = new BaseHttpCallback<>(this, new EditLoginPhoneSuccessCallback(this));
	/**
	 * Set to true on the first step-two code request and never set back to false in this class.
	 */
	boolean isSmsS2 = false;
	Handler countdownHandler = new CountdownHandler2(this);
	int countdown = 60;
	private Timer timer = null;
	private TimerTask timerTask = null;
	private String smsCodeS1 = "";
	private String smsCodeS2 = "";
	/**
	 * Starts empty and is passed unchanged to changeMobile unless another class in this package
	 * assigns it.
	 */
	String extraCode = "";

	@Override
	protected void initView() {
		titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(new EditLoginPhoneTitleListener(this));
		step1Layout = (LinearLayout)this.findViewById(R.id.ll_s1_phone_content);
		step2Layout = (LinearLayout)this.findViewById(R.id.ll_s2_phone_content);
		submitStep1Button = (Button)this.findViewById(R.id.btn_submit_step_1);
		submitStep2Button = (Button)this.findViewById(R.id.btn_submit_step_2);
		newPhoneEdit = (ClearEditText)this.findViewById(R.id.et_new_phone);
		
		getSmsS1Button = (Button)this.findViewById(R.id.btn_get_sms_code_s1);
		getSmsS1Button.setOnClickListener(this);
		getSmsS2Button = (Button)this.findViewById(R.id.btn_get_sms_code_s2);
		getSmsS2Button.setOnClickListener(this);
		smsCodeS1Edit = (ClearEditText)this.findViewById(R.id.et_sms_code_s1);
		smsCodeS2Edit = (ClearEditText)this.findViewById(R.id.et_sms_code_s2);
		
		myPhoneText = (TextView)this.findViewById(R.id.txt_my_phone);
		UserSession userSession = CfpApp.getInstance().getUserManager();
		if(userSession != null && userSession.getUserAuth() != null) {
			phone = userSession.getUserAuth().mobile;
			myPhoneText.setText(userSession.getUserAuth().mobile);
		}
		submitStep1Button.setOnClickListener(this);
		submitStep2Button.setOnClickListener(this);
		Button btnEqs = (Button)this.findViewById(R.id.btn_contract_eqs);
		btnEqs.setOnClickListener(new EditLoginPhoneContractClickListener(this));
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_edit_login_phone;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_get_sms_code_s1:
			// With no session or auth record, phone stays empty and this button does nothing.
			if(!TextHelper.isEmpty(phone)) {
				smsCallback.setErrorListener(new EditLoginPhoneNoopCallback(this));
				ApiRequests.sendVerifyCode(this, phone, "bind-mobile-s1", smsCallback);
			}
			break;
		case R.id.btn_get_sms_code_s2:
			// The flag is set before validation, so it becomes true even when the new number is
			// rejected. checkNewPhone also replaces phone with the typed number, and any later
			// step-one request uses that value.
			isSmsS2 = true;
			if(checkNewPhone()) {
				ApiRequests.sendVerifyCode(this, phone, "bind-mobile-s2", smsCallback);
			}
			break;
		case R.id.btn_submit_step_1:
			submitStep1();
			break;
		case R.id.btn_submit_step_2:
			submitStep2();
			break;
		}
	}
	
	/**
	 * Creates a daemon timer that first fires after 1 s and then every 1 s. It does not cancel an
	 * existing timer; stopCountdown does that and resets countdown to 60.
	 */
	final void startCountdown() {
		timer = new Timer(true);
		timerTask = new CountdownTask2(this);
		timer.schedule(timerTask, 1000, 1000);
	}
	
	/**
	 * Cancels and nulls both the timer and the task, then restores countdown to 60. With nothing
	 * running, it only resets the count.
	 */
	final void stopCountdown() {
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
		if (timerTask != null) {
			timerTask.cancel();
		}
		timerTask = null;
		countdown = 60;
		
	}
	
	private boolean checkNewPhone() {
		// The typed text is stored in phone before validation, so phone can hold invalid text
		// after a rejected check.
		phone = newPhoneEdit.getText().toString();
		if(TextHelper.isEmpty(phone)) {
			showErrorWithIcon("请输入新手机号");
			return false;
		}
		if(!MobileUtils.isMobile(phone)) {
			showErrorWithIcon("请输入正确的手机号");
			return false;
		}
		
		return true;
	}
	
	private boolean checkSmsS1() {
		// Only emptiness is tested here, with no digit check. The stored smsCodeS1 is later sent
		// again as part of changeMobile.
		smsCodeS1 = smsCodeS1Edit.getText().toString();
		if(TextHelper.isEmpty(smsCodeS1)) {
			showErrorWithIcon("请输入短信验证码");
			return false;
		}
		return true;
	}
	
	private boolean checkSmsS2() {
		smsCodeS2 = smsCodeS2Edit.getText().toString();
		if(TextHelper.isEmpty(smsCodeS2)) {
			showErrorWithIcon("请输入新手机号短信验证码");
			return false;
		}
		return true;
	}
	
	private void submitStep1() {
		if(checkSmsS1()) {
            // Verifies the step-one code against whatever number is in phone at this moment, and
            // SmsCodeCallback receives the result.
            BaseHttpCallback callback = new BaseHttpCallback<>(this, new SmsCodeCallback(this));
			ApiRequests.verifyMobileCode(this, phone, smsCodeS1, callback);
		}
	}
	
	final void animateLayout() {
		// Offsets are fractions of the parent's height. hideAnim moves step1Layout from 0 to -1,
		// one parent height up, over 800 ms. transAnim moves a view from -1 down to 0 over 1000 ms
		// with a bounce. setFillAfter keeps each view at its end position. Only hideAnim is
		// started here; transAnim is handed to SwitchPhoneAnimListener.
		TranslateAnimation transAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, 
				Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		transAnim.setDuration(1000);
		transAnim.setFillAfter(true);
		transAnim.setInterpolator(new BounceInterpolator());
		transAnim.setAnimationListener(new PhoneConfirmAnimListener(this));
		
		TranslateAnimation hideAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, 
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f);
		hideAnim.setDuration(800);
		hideAnim.setFillAfter(true);
		hideAnim.setAnimationListener(new SwitchPhoneAnimListener(this, transAnim));
		hideAnim.setInterpolator(new AnticipateOvershootInterpolator());
		
		step1Layout.startAnimation(hideAnim);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopCountdown();
	}
	
	private void submitStep2() {
		// The number is read and validated again, so the request uses whatever is typed now.
		// changeMobile receives the new number, the new code, the step-one code and extraCode, and
		// its errors go to EditLoginPhoneErrorCallback.
		if(checkNewPhone() && checkSmsS2()) {
            BaseHttpCallback callback = new BaseHttpCallback<>(this, new EditLoginPhoneResultCallback(this));
			callback.setErrorListener(new EditLoginPhoneErrorCallback(this));
			ApiRequests.changeMobile(this, phone, smsCodeS2, smsCodeS1, extraCode, callback);
		}
	}
}
