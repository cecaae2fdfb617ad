/*
 * Screen for setting the cash password; when INTENT_IS_FORGET is true it serves the forgot case,
 * which only changes the title. The flow has two steps. First, requestSmsCode validates the
 * password pair and the mobile, then requests a verify code. Later the code arrives as an Otto
 * TextMessageHolder event: onSmsInputCode checks it and calls submitNewPassword, which rechecks
 * everything and sends ApiRequests.resetPasswordByCode. The mobile number is taken only from the
 * user session.
 */
package com.dalberix.cfp.ui.activity.user;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.holder.TextMessageHolder;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.MobileUtils;
import com.dalberix.library.util.StringUtils;

public class SetCashPassword extends BaseActivity {

    private Button submitBtn;
    private ClearEditText pwdEdit;
    private ClearEditText confirmEdit;
    private TitleBarLayout titleBar;
    private String pwd;
    private String confirmPwd;
    private String smsCode;
    private boolean isForget = false;

    private View.OnClickListener clickListener = new SetCashPasswordClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_cash_pwd;
    }

    @Override
    protected void initView() {
        // Read first so the forgot-password title is set before the login check; this title is the
        // only thing isForget changes.
        isForget = getIntent().getBooleanExtra("INTENT_IS_FORGET", false);
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new SetCashPasswordTitleListener(this));
        if (isForget)
            titleBar.setCenterText("忘记提现密码");

        // finish() does not return early, so the submit button and the edit fields are still bound
        // even when the user is not logged in.
        if (!CfpApp.getInstance().isLoggedIn()) {
            showErrorWithIcon("您没有登录");
            finish();
        }

        submitBtn = (Button) findViewById(R.id.btn_set_drawpwd_submit);
        submitBtn.setOnClickListener(clickListener);


        // checkMobile re-reads the number from the session before each request, so this early
        // value is replaced at that point.
        if (CfpApp.getInstance().getUserManager().getUserAuth() != null)
            mobile = CfpApp.getInstance().getUserManager().getUserAuth().mobile;
        pwdEdit = (ClearEditText) findViewById(R.id.edit_drawset_password);
        confirmEdit = (ClearEditText) findViewById(R.id.edit_drawset_confirm);
    }

    @Override
    protected void initData() {
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_set_drawpwd_submit, new SetCashPasswordCheckListener(this));
    }

    // Validates the inputs and requests an SMS verification code
    final void requestSmsCode() {
        // Password checks run before the mobile check, so a bad password is reported before
        // anything about the mobile.
        if (checkPwdInput()) {
            if (checkMobile() && CfpApp.getInstance().getUserManager() != null) {
                hideKeyboard();
                // On success, SetCashPasswordNextCallback handles the next step; the code itself
                // comes back later through onSmsInputCode.
                ApiRequests.sendVerifyCode(this, mobile, "set-draw-pwd", new BaseHttpCallback(this, new SetCashPasswordNextCallback(this)));
            }
        }
    }

    // Submits the new cash password together with the SMS code
    private void submitNewPassword() {
        // The mobile is refreshed, then the code is checked, then the fields are read again, so
        // edits made while waiting for the code are the ones sent.
        if (checkMobile() && checkSmsCode() && checkPwdInput()) {
            ApiRequests.resetPasswordByCode(SetCashPassword.this, mobile, smsCode, pwd, new BaseHttpCallback(SetCashPassword.this, new SetCashPasswordResultCallback(SetCashPassword.this)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_set_drawpwd_submit);
    }


    Handler handler = new Handler();
    private String mobile = "";

    private boolean checkMobile() {
        // Re-read from the session on every call; without user auth the mobile is set to an empty
        // string before the isMobile check.
        mobile = CfpApp.getInstance().getUserManager().getUserAuth() != null
                ? CfpApp.getInstance().getUserManager().getUserAuth().mobile : "";
        if (MobileUtils.isMobile(mobile)) {

        } else {
            showErrorMessage("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    private boolean checkPwdInput() {
        pwd = pwdEdit.getText().toString();
        confirmPwd = confirmEdit.getText().toString();
        // Empty checks run before the length checks, so an empty confirm field is reported before
        // a short password; lengths from 6 to 20 pass.
        if (pwd.length() == 0) {
            showErrorMessage("请输入提现密码");
        } else if (confirmPwd.length() == 0) {
            showErrorMessage("请输入确认密码");
        } else if (pwd.length() < 6) {
            showErrorMessage("密码长度不能少于6位");
        } else if (pwd.length() > 20) {
            showErrorMessage("密码长度不能大于20位");
        } else if (DecimalFormatUtils.isDigits(pwd)) {
            showErrorMessage("密码不能全为数字");
        } else if (StringUtils.isLetters(pwd)) {
            showErrorMessage("密码不能全为字母");
        } else if (!pwd.equals(confirmPwd)) {
            showErrorMessage("两次密码不符");
        } else
            return true;

        return false;
    }

    private boolean checkSmsCode() {
        // smsCode is set only in onSmsInputCode, and submitNewPassword is called only from there,
        // so a value is always stored before this runs.
        if (smsCode.length() == 0) {
            showErrorMessage("请输入手机验证码");
        } else if (!DecimalFormatUtils.isDigits(smsCode)) {
            showErrorMessage("验证码必须为数字");
        } else
            return true;

        return false;
    }

    @Subscribe
    public void onSmsInputCode(TextMessageHolder smsHolder) {
        // The code is checked here and again inside submitNewPassword; an invalid code shows its
        // error once and stops before any request.
        smsCode = smsHolder.message;
        if (checkSmsCode()) {
            submitNewPassword();
        }
    }

}
