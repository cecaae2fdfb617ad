/*
 * Resets a forgotten login password: the user types a mobile number, requests an SMS code, then
 * enters the code and the new password twice. Both buttons share clickListener, and handlers for
 * the two button ids are registered with CallbackDispatcher in initData and removed in onDestroy.
 * The package-private fields (mobileEdit, getCodeButton, smsCallback, mobile, countdownHandler,
 * countdown) are reachable by the helper classes in this package. A one-second timer counts
 * countdown down from 60.
 */
package com.dalberix.cfp.ui.activity.user;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.ItemClickListener;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.MobileUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPwdActivity extends BaseActivity {
    private TitleBarLayout titleBar;
	ClearEditText mobileEdit;
	private ClearEditText smsCodeEdit;
	private ClearEditText passwordEdit;
	private ClearEditText confirmEdit;
	private Button submitButton;
	Button getCodeButton;
	
	private View.OnClickListener clickListener = new ForgetPwdClickListener(this);
	/**
	 * smsCallback is package-private and not used within this class. resetCallback receives the
	 * password-reset result.
	 */
	BaseHttpCallback smsCallback = new BaseHttpCallback<>(this, new ForgetPwdResultCallback(this));
	private BaseHttpCallback resetCallback = new BaseHttpCallback<>(this, new PwdChangeResultCallback(this));
    private ItemClickListener titleBarListener = new ForgetPwdTitleListener(this);

    @Override
	protected void onDestroy() {
		super.onDestroy();
		CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_forget_get_vcode);
		CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_draw_submit);
		stopCountdown();
	}
    
	@Override
	protected void initView() {
		titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
		mobileEdit = (ClearEditText)this.findViewById(R.id.edit_mobile);
		smsCodeEdit = (ClearEditText)this.findViewById(R.id.edit_forget_vcode);
		passwordEdit = (ClearEditText)this.findViewById(R.id.edit_forget_password);
		confirmEdit = (ClearEditText)this.findViewById(R.id.edit_forget_password2);
		getCodeButton = (Button)this.findViewById(R.id.btn_forget_get_vcode);
		getCodeButton.setOnClickListener(clickListener);
		submitButton = (Button)this.findViewById(R.id.btn_draw_submit);
		submitButton.setOnClickListener(clickListener);
        titleBar.setTitleBarListener(titleBarListener);
	}
	
	@Override
	protected void initData() {
		CallbackDispatcher.getInstance().registerCallback(R.id.btn_forget_get_vcode, new ForgetPwdSendCodeCallback(this));
		CallbackDispatcher.getInstance().registerCallback(R.id.btn_draw_submit, new ForgetPwdSubmitCallback(this));
		showKeyboard(smsCodeEdit);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_forget_pwd;
	}
	
	String mobile = "";
	private String newPassword = "";
	private String confirmPassword = "";
	private String smsCode = "";
	
	/**
	 * The mobile number is checked on its own first, then the code and the passwords with
	 * short-circuiting. The keyboard is hidden before the request. resetPassword receives
	 * newPassword twice and smsCode twice, in the argument order shown.
	 */
	final void submitNewPassword() {
		if(checkMobile()) {
			if(checkSmsCode() && checkPasswords()) {
				hideKeyboard();
				ApiRequests.resetPassword(this, mobile, smsCode, 
						newPassword, newPassword, smsCode, resetCallback);
			}
		}
	}
	
	final boolean checkMobile() {
		// Only the number is trimmed, so surrounding spaces are removed here. The code and the
		// password fields are read as typed.
		mobile = mobileEdit.getText().toString().trim();
		if (!MobileUtils.isMobile(mobile)) {
			showErrorMessage("请输入正确的手机号码");
			return false;
		}
		
		return true;
	}

	/**
	 * Checks run in a fixed order: new password empty, new length 6 to 32, confirmation empty,
	 * confirmation length, equality. For example, a 33-character new password fails before the
	 * confirmation is read, while "abcdef" and "abcdeg" pass both length checks and fail only on
	 * equality.
	 */
	private boolean checkPasswords() {
		newPassword = passwordEdit.getText().toString();
		confirmPassword = confirmEdit.getText().toString();
		
		if(newPassword.length() == 0) {
			showErrorMessage("请输入新密码");
			return false;
		}
		if(newPassword.length() < 6 || newPassword.length() > 32) {
			showErrorMessage("新密码长度应为6-32位");
			return false;
		}
		if(confirmPassword.length() == 0) {
			showErrorMessage("请输入确认新密码");
			return false;
		}
		if(confirmPassword.length() < 6 || confirmPassword.length() > 32) {
			showErrorMessage("确认新密码长度应为6-32位");
			return false;
		}
		if(!newPassword.equals(confirmPassword)) {
			showErrorMessage("两次输入密码不一致");
			return false;
		}
		return true;
	}
	
	/**
	 * Empty text fails before the DecimalFormatUtils.isDigits check, and the text is kept in
	 * smsCode for the request.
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

	Handler countdownHandler = new CountdownHandler(this);
	int countdown = 60;
	private Timer timer = null;
	private TimerTask timerTask = null;
	/**
	 * stopCountdown runs first, so a restart cancels the old timer and begins again at 60. The
	 * daemon timer's task first runs after 1 s and then every 1 s.
	 */
	final void startCountdown() {
		stopCountdown();
		timer = new Timer(true);
		timerTask = new CountdownTask(this);
		timer.schedule(timerTask, 1000, 1000);
	}
	
	/**
	 * Cancels and nulls the timer and the task, then restores countdown to 60. It can be called
	 * when nothing is running.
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
