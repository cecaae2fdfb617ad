/*
 * Registration screen that checks a mobile number, an SMS verification code and a password, and
 * runs a 60-second countdown on the get-code button. Clicks reach the shared ClickEventManager by
 * view id through clickListener; the handlers are registered in initData and removed in onDestroy.
 * The countdown uses a background Timer that decrements countdownSeconds every second and posts to
 * countdownHandler, which updates the button on the main thread and resets the countdown at zero.
 * The button's enabled state works as the countdown flag: while the button is enabled, the handler
 * ignores ticks.
 */
package com.dalberix.cfp.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.event.ClickEventHandler;
import com.dalberix.cfp.event.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.callback.TitleBarListener;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.MobileUtils;
import com.dalberix.library.util.NumberUtil;
import com.dalberix.library.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity {
    ClearEditText mobileInput; // 手机号输入框
    private ClearEditText vcodeInput; // 输入的短信验证码框
    private ClearEditText passwordInput; // 密码输入框
    Button vcodeButton;

    private TextView protocolText;


    private TitleBarLayout titleBar;
    private Button finishButton;

    /**
     * This Handler is created with the activity on the main thread, so it can change the button
     * text even though the ticks come from the Timer thread.
     */
    Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // An enabled button means no countdown is running, so stray ticks are dropped.
            if (vcodeButton.isEnabled()) {
                return;
            }
            // Shows the remaining seconds, for example 1 after 59 ticks. The tick that brings the
            // count to 0 stops the timer, re-enables the button and restores its text.
            if (countdownSeconds > 0) {
                vcodeButton.setText(getString(R.string.recharge_sms_text4,
                        String.valueOf(countdownSeconds)));
            } else {
                stopCountdown();
                vcodeButton.setEnabled(true);
                vcodeButton.setText(R.string.recharge_sms_text2);
            }
        }
    };
    // 倒计时秒数，默认60秒
    int countdownSeconds = 60;
    /**
     * The timer and its task are created anew for each countdown and cleared by stopCountdown.
     */
    private Timer countdownTimer = null;
    private TimerTask countdownTask = null;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ClickEventManager.getInstance().performClick(v.getId());
        }
    };

    private String pendingText = "";
    /**
     * Handles the reply to the code request. A String result is an error: it is shown, the button
     * is re-enabled and the countdown is reset. Any other result keeps the button disabled, shows
     * the pending text set on click once, and starts the countdown.
     */
    ActivityCallback mobileCallback = new ActivityCallback<>(this, new ActivityCallback.CallbackProcessor() {

        @Override
        public void callbackProcessor(int resultCode, Object resultData, String rspJson) {
            if (resultData instanceof String) {
                showMessage((String) resultData);
                pendingText = "";
                vcodeButton.setEnabled(true);
                stopCountdown();
                return;
            }
            vcodeButton.setEnabled(false);

            if (pendingText.length() > 0) {
                vcodeButton.setText(pendingText);
                pendingText = "";
            }

            startCountdown();
        }

    });

    Handler uiHandler = new Handler();
    /**
     * Closes the screen on a non-String result; a String is shown as an error message and the
     * screen stays open.
     */
    ActivityCallback passwordCallback = new ActivityCallback<>(this, new ActivityCallback.CallbackProcessor() {

        @Override
        public void callbackProcessor(int resultCode, Object resultData, String rspJson) {
            if (resultData instanceof String) {
                showMessage((String) resultData);
                return;
            }
            finish();
        }

    });

    private TitleBarListener titleBarListener = new TitleBarListener() {
        @Override
        public void leftButtonClick() {
            finish();
        }

        @Override
        public void centerLayoutClick() {

        }

        @Override
        public void rightButtonClick() {

        }
    };

    final void startCountdown() {
        // A daemon timer does not keep the process alive. The first tick comes after one second,
        // then one every second.
        countdownTimer = new Timer(true);
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // Decremented on the timer thread and read on the main thread when the handler
                // runs.
                countdownSeconds--;
                countdownHandler.sendEmptyMessage(0);
            }
        };
        countdownTimer.schedule(countdownTask, 1000L, 1000L);
    }

    /**
     * 停止倒计时
     */
    final void stopCountdown() {
        // The null checks let this run when no countdown was started, as in onDestroy. Resetting
        // to 60 lets the next countdown start from the full count.
        if (countdownTimer != null)
            countdownTimer.cancel();
        countdownTimer = null;
        if (countdownTask != null)
            countdownTask.cancel();
        countdownTask = null;
        countdownSeconds = 60;
    }

    /**
     * 检查手机号码格式
     */
    final boolean checkMobile() {
        boolean result = true;
        // Stored trimmed so that later code reads the same value that passed the format check.
        mobile = mobileInput.getText().toString().trim();
        if (!MobileUtils.isMobile(mobile)) {
            showMessage("请输入正确的手机号码");
            result = false;
        }
        return result;
    }

    /**
     * 检验密码部分合法性
     */
    final boolean checkPassword() {
        // Starts false, and only the last branch, reached after all five checks pass, sets it
        // true. The checks run in order and the first failure shows its message; for example,
        // "12345" fails the length check before the all-digits check is reached.
        boolean result = false;
        password = passwordInput.getText().toString();
        if (password.length() == 0) {
            showMessage("请输入登录密码");
        } else if (password.length() < 6) {
            showMessage("密码长度不能少于6位");
        } else if (password.length() > 20) {
            showMessage("密码长度不能大于20位");
        } else if (NumberUtil.isNumeric(password)) {
            showMessage("密码不能全为数字");
        } else if (StringUtil.isAllLetters(password)) {
            showMessage("密码不能全为字母");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 检查验证码部分合法性
     */
    final boolean checkVcode() {
        boolean result = false;
        // Not trimmed. The code must be non-empty and made only of digits according to
        // NumberUtil.isNumeric.
        vcode = vcodeInput.getText().toString();
        if (vcode.length() == 0) {
            showMessage("请输入手机验证码");
        } else if (!NumberUtil.isNumeric(vcode)) {
            showMessage("验证码必须为数字");
        } else {
            result = true;
        }
        return result;
    }

    String mobile = "";
    String password = "";
    String vcode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        mobileInput = (ClearEditText) findViewById(R.id.edit_mobile);
        vcodeInput = (ClearEditText) findViewById(R.id.edit_vcode);
        passwordInput = (ClearEditText) findViewById(R.id.edit_password);
        finishButton = (Button) findViewById(R.id.btn_recharge_sms_finish);
        finishButton.setOnClickListener(clickListener);
        vcodeButton = (Button) findViewById(R.id.btn_get_vcode);
        vcodeButton.setOnClickListener(clickListener);

        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(titleBarListener);

        protocolText = (TextView) findViewById(R.id.register_protocol_tv);
    }

    @Override
    protected void initData() {
        ClickEventManager.getInstance().register(R.id.btn_recharge_sms_finish, new ClickEventHandler() {
            @Override
            public void onClick() {
                // Checks the mobile number, then the code, then the password, each only if the one
                // before passed, so at most one message is shown.
                if (checkMobile() && checkVcode()) {
                    checkPassword();
                }
            }
        });
        ClickEventManager.getInstance().register(R.id.btn_get_vcode, new ClickEventHandler() {
            @Override
            public void onClick() {
                if (!checkMobile()) {
                    return;
                }
                // Disabled at once to block repeated taps. pendingText is the label the button
                // shows once the request succeeds.
                vcodeButton.setEnabled(false);
                pendingText = getString(R.string.recharge_sms_text3);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The ids are unregistered so the shared manager keeps no handlers pointing at this
        // destroyed activity. The countdown is stopped so the timer stops posting ticks.
        super.onDestroy();
        ClickEventManager.getInstance().unregister(R.id.btn_recharge_sms_finish);
        ClickEventManager.getInstance().unregister(R.id.btn_get_vcode);
        stopCountdown();
    }
}
