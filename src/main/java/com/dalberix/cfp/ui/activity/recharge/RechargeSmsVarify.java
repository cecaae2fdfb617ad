/*
 * SMS verification step of a recharge. It reads a ticket and a trade number from the intent,
 * starts a one-second ticking timer when it opens, and on submit queries the trade detail for that
 * trade number. Two Timer pairs run here: countdownTimer and countdownTask tick every second from
 * startCountdown, and tickTimer and tickTask fire once, five seconds after scheduleResend. Timer
 * tasks run on background threads, while the views and both handlers belong to the activity;
 * onDestroy cancels both timers and drops all pending messages on both handlers.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.TradeDetialBean;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.TextHelper;

import java.util.Timer;
import java.util.TimerTask;

public class RechargeSmsVarify extends BaseActivity {
    private TitleBarLayout titleBar;
    TextView mobileText;
    Button getCodeButton;
    private ClearEditText codeInput;
    private Button submitButton;
    String ticket = "";
    String outTradeNo = "";
    private int retryCount = 0;
    private BaseHttpCallback authCallback = new BaseHttpCallback(this, new RechargeSmsSendCallback(this));
    BaseHttpCallback smsCallback = new BaseHttpCallback(this, new RechargeSmsQueryCallback(this));
    String vcode = "";
    /**
     * The initial value is 60; stopCountdown resets it to the same 60, so the two must change
     * together.
     */
    int countdownSeconds = 60;
    private Timer tickTimer = null;
    private TimerTask tickTask = null;
    /**
     * Both handlers are created with this activity, and onDestroy removes all of their pending
     * messages.
     */
    Handler countdownHandler = new RechargeSmsCountdownHandler(this);
    boolean canResend = true;
    TradeDetialBean tradeDetail;
    Handler timeoutHandler = new RechargeSmsRefreshHandler(this);
    int countdownState = 1;
    private Timer countdownTimer = null;
    private TimerTask countdownTask = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_varify;
    }

    @Override
    protected void initView() {
        this.titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        this.titleBar.setTitleBarListener(new RechargeSmsDialogListener(this));
        this.mobileText = (TextView) findViewById(R.id.txt_mobile);
        this.getCodeButton = (Button) findViewById(R.id.btn_get_vcode);
        this.getCodeButton.setOnClickListener(new RechargeSmsResendClickListener(this));
        ((Button) findViewById(R.id.btn_contract_eqs)).setOnClickListener(new RechargeSmsContractPhoneClickListener(this));
        UserAuthBean userAuthBean = CfpApp.getInstance().getUserManager().getUserAuth();
        // With no cached auth data, a fetch is started with RechargeSmsBankMobileFiller as its
        // callback; otherwise the stored bank_mobile is shown at once when it is non-empty.
        if (userAuthBean == null) {
            CfpApp.getInstance().getUserManager().fetchUserAuth(this, true, new RechargeSmsBankMobileFiller(this, userAuthBean));
        } else if (!TextHelper.isEmpty(userAuthBean.bank_mobile)) {
            this.mobileText.setText(CfpApp.getInstance().getUserManager().getUserAuth().bank_mobile);
        }
        this.codeInput = (ClearEditText) findViewById(R.id.edit_mobile_vcode);
        this.submitButton = (Button) findViewById(R.id.btn_draw_submit);
        this.submitButton.setOnClickListener(new RechargeSmsTrackClickListener(this));
        this.ticket = getIntent().getStringExtra("INTENT_TICKET");
        this.outTradeNo = getIntent().getStringExtra("INTENT_OUT_RRADE_NO");
        // A missing ticket or trade number only shows an error. The screen stays open, and later
        // requests use whatever value was read.
        if (TextHelper.isEmpty(this.ticket) || TextHelper.isEmpty(this.outTradeNo)) {
            showErrorWithIcon("系统有误，请重试～");
        }
        // The ticking starts as soon as the screen opens, even when the intent data is missing.
        startCountdown();
    }

    final void requestSmsCode() {
        ApiRequests.sendVerifyCode(this, "", "", this.authCallback);
    }

    final void enableInput() {
        // The clear icon follows the enabled state, so a disabled field shows no clear control.
        this.codeInput.setClearIconVisible(true);
        this.codeInput.setEnabled(true);
        this.submitButton.setEnabled(true);
    }

    final void disableInput() {
        this.codeInput.setClearIconVisible(false);
        this.codeInput.setEnabled(false);
        this.submitButton.setEnabled(false);
    }

    @Override
    protected void initData() {
        // Registered under the submit button id and removed under the same id in onDestroy.
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_draw_submit, new RechargeSmsSendListener(this));
        showKeyboard(this.codeInput);
    }

    final boolean checkVcode() {
        boolean isValid = false;
        // Stored in vcode for later use. Only emptiness and digits are checked, not length: "12a4"
        // fails, while "007" passes.
        this.vcode = this.codeInput.getText().toString();
        if (TextHelper.isEmpty(this.vcode)) {
            showErrorWithIcon("请输入验证码");
        } else if (DecimalFormatUtils.isDigits(this.vcode)) {
            isValid = true;
        } else {
            showErrorWithIcon("验证码只能是数字");
        }
        return isValid;
    }

    final void startCountdown() {
        // Timer(true) runs on a daemon thread. Each start replaces countdownTimer and
        // countdownTask, so a running timer is stopped first.
        stopCountdown();
        this.countdownTimer = new Timer(true);
        this.countdownTask = new RechargeSmsCountDownTask(this);
        // The first tick comes after one second, then one every second until stopCountdown cancels
        // it.
        this.countdownTimer.schedule(this.countdownTask, 1000L, 1000L);
    }

    final void submitCode() {
        BaseHttpCallback tradeDetialBeanCallback = new BaseHttpCallback<>(this, new RechargeSmsTradeCallback(this));
        tradeDetialBeanCallback.setShowLoading(true);
        tradeDetialBeanCallback.setErrorListener(new RechargeSmsErrorCallback(this));
        // Input is disabled before the request, so the code cannot be submitted again while the
        // request is in flight; a failed query enables it again.
        disableInput();
        ApiRequests.getTradeDetail(this, this.outTradeNo, tradeDetialBeanCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_draw_submit);
        hideLoadingDialog(true);
        // The timers are cancelled before the handler messages are cleared, so messages queued by
        // ticks that already fired are dropped as well.
        stopCountdown();
        stopPoll();
        this.countdownHandler.removeCallbacksAndMessages(null);
        this.timeoutHandler.removeCallbacksAndMessages(null);
    }

    private void stopPoll() {
        if (this.tickTimer != null) {
            this.tickTimer.cancel();
        }
        // The fields are nulled after cancel, so stopPoll can be called repeatedly, and before any
        // poll has started.
        this.tickTimer = null;
        if (this.tickTask != null) {
            this.tickTask.cancel();
        }
        this.tickTask = null;
    }

    final void scheduleResend() {
        stopPoll();
        this.tickTimer = new Timer(true);
        this.tickTask = new RechargeSmsCountUpTask(this);
        // One-shot: it fires once, five seconds after scheduling. Calling scheduleResend again
        // cancels any pending task first through stopPoll.
        this.tickTimer.schedule(this.tickTask, 5000L);
    }

    /**
     * Null-safe and repeatable. It also puts countdownSeconds back to its initial value of 60.
     */
    final void stopCountdown() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        this.countdownTimer = null;
        if (this.countdownTask != null) {
            this.countdownTask.cancel();
        }
        this.countdownTask = null;
        this.countdownSeconds = 60;
    }
}
