/*
 * Registration form with phone number, SMS code and password. The submit and get-code buttons use
 * RegisterClickListener, while CallbackDispatcher holds RegisterSubmitClickHandler and
 * RegisterSubmitCallback for their ids from initData until onDestroy. The protocol text is handled
 * by onClick here. Each validator stores its input in a package-visible field that
 * RegisterSubmitClickHandler then sends. startCountdown and stopCountdown manage a one-second
 * Timer running CountdownTask for the resend countdown.
 */
package com.dalberix.cfp.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.ItemClickListener;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.MobileUtils;
import com.dalberix.library.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    //input view
    ClearEditText mobileEdit;
    private ClearEditText vcodeEdit;
    private ClearEditText passwordEdit;
    private TextView protocolText;
    private Button submitButton;
    Button vcodeButton;
    private TitleBarLayout titleBar;

    Handler countdownHandler = new CountdownHandler(this);

    /**
     * Seconds left before another code may be requested. stopCountdown resets it to 60.
     */
    int countdown = 60;

    /**
     * Both stay null while no countdown runs; stopCountdown cancels and clears them.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    private View.OnClickListener clickListener = new RegisterClickListener(this);

    private String vcode = "";

    //网络请求及回调
    BaseHttpCallback registerRequest = new BaseHttpCallback(this, new RegisterSendCodeCallback(this));
    Handler handler = new Handler();
    /**
     * RegisterSubmitClickHandler passes this callback to ApiRequests.register, so
     * RegisterLoginCallback receives the registration result.
     */
    BaseHttpCallback vcodeRequest = new BaseHttpCallback(this, new RegisterLoginCallback(this));
    private ItemClickListener titleBarListener = new RegisterDialogListener(this);

    /**
     * Set by the validators from the form and read by RegisterSubmitClickHandler when it sends the
     * request.
     */
    String mobile = "";
    String password = "";
    String vcodeInput = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        mobileEdit = (ClearEditText) findViewById(R.id.edit_mobile);

        vcodeEdit = (ClearEditText) findViewById(R.id.edit_vcode);
        passwordEdit = (ClearEditText) findViewById(R.id.edit_password);

        submitButton = (Button) findViewById(R.id.btn_draw_submit);
        submitButton.setOnClickListener(clickListener);

        vcodeButton = (Button) findViewById(R.id.btn_get_vcode);
        vcodeButton.setOnClickListener(clickListener);
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(titleBarListener);

        protocolText = (TextView) findViewById(R.id.register_protocol_tv);
        protocolText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //调用键盘
        showKeyboard(mobileEdit);
        // Keyed by the two button ids; onDestroy removes both entries.
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_draw_submit, new RegisterSubmitClickHandler(this));
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_get_vcode, new RegisterSubmitCallback(this));
    }

    /**
     * Starts the resend countdown: a daemon Timer runs CountdownTask after 1 s, then every 1 s. A
     * running timer is not stopped here; stopCountdown does that.
     */
    final void startCountdown() {
        timer = new Timer(true);
        timerTask = new CountdownTask(this);
        timer.schedule(timerTask, 1000, 1000);
    }

    final void stopCountdown() {
        // Works when no countdown is running: the null checks skip the cancels, and the counter
        // goes back to 60 in every case.
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = null;
        if (this.timerTask != null) {
            this.timerTask.cancel();
        }
        this.timerTask = null;
        this.countdown = 60;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_draw_submit);
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_get_vcode);
        // Stops the timer so its task no longer runs once the activity is destroyed.
        stopCountdown();
    }

    final boolean validateMobile() {
        // The number is trimmed before the check, so leading or trailing spaces do not fail it.
        mobile = mobileEdit.getText().toString().trim();

        boolean valid = true;

        if (!MobileUtils.isMobile(mobile)) {
            showErrorMessage("请输入正确的手机号码");
            valid = false;
        }
        return valid;
    }

    /**
     * 校验密码
     */
    final boolean validatePassword() {
        // Checks run in order and only the first failure is shown. Length must lie from 6 to 16: a
        // 5-character password gets the minimum-length message and a 17-character one gets the
        // maximum. Within that range, a password accepted by isDigits or isLetters is rejected as
        // well.
        boolean valid = true;
        password = passwordEdit.getText().toString();
        if (password.length() == 0) {
            showErrorMessage("请输入登录密码");
            valid = false;
        } else if (password.length() < 6) {
            showErrorMessage("密码长度不能少于6位");
            valid = false;
        } else if (password.length() > 16) {
            showErrorMessage("密码长度不能大于16位");
            valid = false;
        } else if (DecimalFormatUtils.isDigits(password)) {
            showErrorMessage("密码不能全为数字");
            valid = false;
        } else if (StringUtils.isLetters(password)) {
            showErrorMessage("密码不能全为字母");
            valid = false;
        }
        return valid;
    }

    final boolean validateVcode() {
        boolean valid = true;
        // The code is taken untrimmed; it must be non-empty and pass DecimalFormatUtils.isDigits.
        vcodeInput = vcodeEdit.getText().toString();
        if (vcodeInput.length() == 0) {
            showErrorMessage("请输入手机验证码");
            valid = false;
        } else if (!DecimalFormatUtils.isDigits(vcodeInput)) {
            showErrorMessage("验证码必须为数字");
            valid = false;
        }
        return valid;
    }

    @Override
    public void onClick(View v) {
        // Only the protocol text uses this listener. It opens CWebView on the agreement page under
        // ApiUrls.apiBaseUrl.
        switch (v.getId()) {
            case R.id.register_protocol_tv:
                String url = ApiUrls.apiBaseUrl + "/agreement.html";
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_URL", url);
                startPageWithBundle(CWebView.class, bundle);
                break;
        }
    }

}
