/*
 * First screen for setting a withdrawal password: it shows the user's mobile number and collects
 * an SMS code. The submit button has a click listener, and a handler for the same button id is
 * registered with CallbackDispatcher in initData and removed in onDestroy. Both work with this
 * activity, whose package-visible checkSmsCode and smsCode expose the validated code.
 */
package com.dalberix.cfp.ui.activity.user;

import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.TextHelper;

/**
 *　设置提现密码短信验证页面；
 *
 */

public class CashPwdSMSVarifyActivity extends BaseActivity {
	private TitleBarLayout titleBar;
	private Button submitButton;
	private TextView mobileText;
	private ClearEditText codeEdit;
	private String mobile = "";
    String smsCode = "";
	
	@Override
	protected void initView() {
		titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
		titleBar.setCenterText("设置提现密码");
		titleBar.setTitleBarListener(new CashPwdSMSVerifyTitleListener(this));
		submitButton = (Button)this.findViewById(R.id.btn_draw_submit);
		submitButton.setOnClickListener(new CashPwdSMSVerifyClickListener(this));
		mobile =getIntent().getStringExtra("INTENT_MOBILE");
		mobileText = (TextView)this.findViewById(R.id.txt_mobile);
		// The INTENT_MOBILE extra takes priority. Otherwise the number comes from the stored user
		// auth, but only when a user manager exists and loadUserAuth returns non-null. If neither
		// source is available, the text view keeps its layout value.
		if(!TextHelper.isEmpty(mobile)) {
			mobileText.setText(mobile);
		} else {
			if(CfpApp.getInstance().getUserManager() != null && 
					CfpApp.getInstance().getUserManager().loadUserAuth(this) != null) {
				mobileText.setText(CfpApp.getInstance().getUserManager().getUserAuth().mobile);
			}
		}
		codeEdit = (ClearEditText)this.findViewById(R.id.edit_mobile_vcode);
    }
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_draw_submit);
    }
	
	@Override
	protected void initData() {
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_draw_submit, new CashPwdSMSVerifyCheckListener(this));
        showKeyboard(codeEdit);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_sms_varify_cash_pwd;
	}
	
	/**
	 * Copies the field text into smsCode before checking, so a caller can read smsCode after a
	 * true result. Empty input fails before the digit check.
	 */
	final boolean checkSmsCode() {
		smsCode = codeEdit.getText().toString();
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
}
