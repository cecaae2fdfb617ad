/*
 * Lets a logged-in user set, or with INTENT_IS_FORGET reset, the withdrawal password using an SMS
 * code sent to the mobile stored in the user's auth record. Both buttons share one click listener,
 * and separate handlers for the two button ids are registered with CallbackDispatcher in initData
 * and removed in onDestroy. requestSmsCode and submitNewPassword validate the input and then send
 * requests whose replies arrive through BaseHttpCallback wrappers. A one-second Timer and
 * countdownHandler work on the shared countdown field, which stopCountdown resets to 60.
 */
package com.dalberix.cfp.ui.activity.user;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.MobileUtils;
import com.dalberix.library.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 提现码忘记密码页面
 * 
 * 
 */
public class CashForgetPassword extends BaseActivity {
    private boolean isForget =false;
	private String mobile;
	private String password;
	private String confirmPassword;
	private String smsCode;

	private TitleBarLayout titleBar;
	private Button submitButton;
	Button getCodeButton;
	private TextView mobileText;
	private ClearEditText smsCodeEdit;
	private ClearEditText passwordEdit;
	private ClearEditText confirmEdit;
	
	private View.OnClickListener clickListener = new CashForgetPasswordClickListener(this);

	@Override
	protected void initView() {
        // The extra defaults to false, and only a true value replaces the layout's title text.
        isForget = getIntent().getBooleanExtra("INTENT_IS_FORGET",false);
		titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(new CashForgetPasswordTitleListener(this));
        if(isForget) {
            titleBar.setCenterText("忘记提现密码");
        }
		// finish() only asks Android to close the activity, so the rest of initView still runs
		// after this branch.
		if (!CfpApp.getInstance().isLoggedIn()) {
			showErrorWithIcon("您没有登录");
			finish();
		}
		
		submitButton = (Button)this.findViewById(R.id.btn_set_drawpwd_submit);
		submitButton.setOnClickListener(clickListener);
		getCodeButton = (Button)this.findViewById(R.id.btn_drawset_get_vcode);
		getCodeButton.setOnClickListener(clickListener);
		mobileText = (TextView)this.findViewById(R.id.txt_drawset_mobile);
		
		mobileText.setText(CfpApp.getInstance().getUserManager().getUserAuth().mobile);
		// The number comes from the stored auth record rather than from user input, so checkMobile
		// validates this stored value.
		mobile = CfpApp.getInstance().getUserManager().getUserAuth().mobile;
		
		smsCodeEdit = (ClearEditText)this.findViewById(R.id.edit_drawset_vcode);
		passwordEdit = (ClearEditText)this.findViewById(R.id.edit_drawset_password);
		confirmEdit = (ClearEditText)this.findViewById(R.id.edit_drawset_confirm);
	}
	
	@Override
	protected void initData() {
		CallbackDispatcher.getInstance().registerCallback(R.id.btn_drawset_get_vcode, new CashForgetPasswordCheckListener(this));
		CallbackDispatcher.getInstance().registerCallback(R.id.btn_set_drawpwd_submit, new CashForgetPasswordNextListener(this));
		showKeyboard(smsCodeEdit);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_forget_cash_pwd;
	}
	
	/**
	 * Sends a code for the "set-draw-pwd" purpose. If the stored number fails
	 * MobileUtils.isMobile, an error is shown and no request is made.
	 */
	final void requestSmsCode() {
		if (checkMobile()) {
			ApiRequests.sendVerifyCode(this, mobile, "set-draw-pwd", new BaseHttpCallback(this, new CashForgetPasswordSendCodeCallback(this)));
		}
	}
	
	final void submitNewPassword() {
		// The && chain stops at the first failing check, so only one error message appears.
		// checkSmsCode and checkPasswords also copy the field text into smsCode and password,
		// which the request then reads.
		if (checkMobile() && checkSmsCode() && checkPasswords()) {
			ApiRequests.resetPasswordByCode(this, mobile, smsCode, password, new BaseHttpCallback(this, new CashForgetPasswordResultCallback(this)));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_drawset_get_vcode);
		CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_set_drawpwd_submit);
		stopCountdown();
	}
	
	private boolean checkMobile() {
		if (!MobileUtils.isMobile(mobile)) {
			showErrorMessage("请输入正确的手机号码");
			return false;
		}
		return true;
	}

	/**
	 * Checks run in a fixed order: both fields non-empty, length 6 to 20, not all digits, not all
	 * letters, then equality. For example, a 5-character entry stops at the length check before
	 * the character checks run. Only the first field's length is tested, because the confirmation
	 * must equal it anyway.
	 */
	private boolean checkPasswords() {
		password = passwordEdit.getText().toString();
		confirmPassword = confirmEdit.getText().toString();
		
		if(password.length() == 0) {
			showErrorMessage("请输入提现密码");
			return false;
		}
		if(confirmPassword.length() == 0) {
			showErrorMessage("请输入确认密码");
			return false;
		}
		
		if(password.length() < 6) {
			showErrorMessage("密码长度不能少于6位");
			return false;
		}
		
		if(password.length() > 20) {
			showErrorMessage("密码长度不能大于20位");
			return false;
		}
		
		if (DecimalFormatUtils.isDigits(password)) {
			showErrorMessage("密码不能全为数字");
			return false;
		}
		
		if (StringUtils.isLetters(password)) {
			showErrorMessage("密码不能全为字母");
			return false;
		}
		
		if (!password.equals(confirmPassword)) {
			showErrorMessage("两次密码不符");
			return false;
		}
		
		return true;
	}
	
	/**
	 * Empty text fails first, and only non-empty text reaches the DecimalFormatUtils.isDigits
	 * check.
	 */
	private boolean checkSmsCode() {
		smsCode = smsCodeEdit.getText().toString();
		if(smsCode.length() == 0) {
			showErrorMessage("请输入手机验证码");
			return false;
		}
		if(!DecimalFormatUtils.isDigits(smsCode)) {
			showErrorMessage("验证码必须为数字");
			return false;
		}
		return true;
	}
	
	Handler handler = new Handler();

	/**
	 * countdownHandler and countdown are package-private, so the helper classes in this package
	 * that receive this activity can reach them. countdown starts at 60.
	 */
	Handler countdownHandler = new CashForgetPasswordCountdownHandler(this);
	int countdown = 60;
	private Timer timer = null;
	private TimerTask timerTask = null;
	/**
	 * Calling stopCountdown first cancels any running timer and restores countdown to 60, so
	 * repeated taps never leave two timers running. The daemon Timer runs the task after 1 s and
	 * then every 1 s on its own thread, not on the main thread.
	 */
	final void startCountdown() {
		stopCountdown();
		
		timer = new Timer(true);
		timerTask = new CashForgetPasswordCountdownTask(this);
		timer.schedule(timerTask, 1000, 1000);
	}
	
	/**
	 * Both the timer and the task are cancelled and set to null. A call with nothing running only
	 * resets countdown to 60.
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
}
