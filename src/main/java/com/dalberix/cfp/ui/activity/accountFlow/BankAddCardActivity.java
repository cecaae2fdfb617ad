/*
 * Collects a bank, a card number, a province and city, and a mobile number to bind a bank card,
 * confirmed by an SMS code. Bank and city arrive as Otto events from selector screens
 * (setSelectBank, setCitySelect) and are kept in fields. The card number and mobile are read again
 * from the edits each time a check runs. requestSmsCode saves the bank details it sends into the
 * sent* fields, and submitSmsCode will not verify if they have changed since. Click actions are
 * registered in CallbackDispatcher under view ids in initData and removed in onDestroy, which also
 * stops the countdown timer.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.holder.BankHolder;
import com.dalberix.cfp.ui.holder.TextHolder;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.image.ImageLoaderHelper;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.MobileUtils;
import com.dalberix.library.util.StringUtils;
import com.dalberix.library.util.TextHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Binding a card takes two requests. requestSmsCode validates the form and sends bindBankCard.
 * submitSmsCode validates it again, adds the SMS code and sends verifyTicket with smsToken.
 */
public class BankAddCardActivity extends BaseActivity {
    /**
     * 银行卡号输入框
     */
    private ClearEditText bankCardNoEdit;
    /**
     * 手机号输入框
     */
    ClearEditText mobileEdit;
    /**
     * 验证码输入框
     */
    private ClearEditText smsCodeEdit;
    /**
     * 选择城市按钮
     */
    private TextView citySelector;
    /**
     * 选择银行卡按钮
     */
    private TextView bankNameSelector;
    /**
     * 关联用户姓名显示文本
     */
    TextView realNameText;
    /**
     * 查看协议文本
     */
    private TextView protoText;
    /**
     * 提交按钮
     */
    Button submitButton;
    /**
     * 验证码按钮
     */
    Button smsCodeButton;

    private TitleBarLayout titleBar;
    /**
     * 选择银行时选择显示logo
     */
    private ImageView bankLogo;

    /**
     * Whole rows that open the bank list and the city picker; they share clickListener with the
     * selector texts and both buttons.
     */
    private RelativeLayout bankLayout;
    private RelativeLayout cityLayout;

    /**
     * UI点击事件监听器
     */
    private View.OnClickListener clickListener = new BankAddCardClickListener(BankAddCardActivity.this);

    /**
     * Token sent with the verify request. It is package-private, so helper classes in this package
     * that hold this activity can set it. While it is empty, checkSmsCode fails without showing a
     * message.
     */
    String smsToken = "";

    /**
     * 绑定银行卡发送验证码数据请求Http回调Request
     */
    private BaseHttpCallback bindRequest =
            new BaseHttpCallback<String>(this, new BankAddCardResultCallback(BankAddCardActivity.this));

    /**
     * Created with the no-argument constructor during field initialization, so it posts to the
     * looper of the thread that builds the activity, normally the main thread.
     */
    Handler uiHandler = new Handler();


    /**
     * 三级城市选择，市名称
     */
    private String cityName = "";
    /**
     * 三级城市选择，省名称
     */
    private String provinceName = "";
    /**
     * 验证码
     */
    private String smsCode = "";
    /**
     * 用户选择的银行名称
     */
    private String bankName = "";
    /**
     * 用户输入的银行卡号
     */
    private String cardNumber = "";
    /**
     * 用户输入的手机号码
     */
    private String mobileNumber = "";
    /**
     * Copy of the bank details passed to bindBankCard, compared later by checkSentInfo. The mobile
     * number is not copied because the mobile field is locked once a code is requested.
     */
    private String sentBankName = "", sentCardNumber = "", sentProvinceName = "", sentCityName = "";

    /**
     * Handler the countdown task can post to; countdownSeconds holds the remaining count and
     * stopCountdown resets it to 60.
     */
    Handler countdownHandler = new BankAddCardCountdownHandler(BankAddCardActivity.this);

    int countdownSeconds = 60;
    /**
     * Both are null whenever no countdown runs; startCountdown and stopCountdown always set or
     * clear them together.
     */
    private Timer countdownTimer = null;
    private TimerTask countdownTask = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView() {
        bankLayout = (RelativeLayout) findViewById(R.id.bank_card_bank_layout);
        bankLayout.setOnClickListener(clickListener);
        cityLayout = (RelativeLayout) findViewById(R.id.bank_card_city_layout);
        cityLayout.setOnClickListener(clickListener);

        bankCardNoEdit = (ClearEditText) findViewById(R.id.edit_bank_card_no);
        mobileEdit = (ClearEditText) findViewById(R.id.edit_mobile);

        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        bankLogo = (ImageView) findViewById(R.id.bank_logo);

        protoText = (TextView) findViewById(R.id.txt_view_proto);
        protoText.setOnClickListener(clickListener);

        titleBar.setTitleBarListener(new BankAddCardTitleListener(BankAddCardActivity.this));
        titleBar.setCenterText(getString(R.string.flow_sina_zf_tile));


        citySelector = (TextView) findViewById(R.id.txt_city_selector);
        citySelector.setOnClickListener(clickListener);
        bankNameSelector = (TextView) findViewById(R.id.txt_bank_card_name_selector);
        realNameText = (TextView) findViewById(R.id.text_real_name);
        submitButton = (Button) findViewById(R.id.btn_draw_submit);
        submitButton.setOnClickListener(clickListener);
        smsCodeButton = (Button) findViewById(R.id.btn_sms_code);
        smsCodeButton.setOnClickListener(clickListener);

        smsCodeEdit = (ClearEditText) findViewById(R.id.edit_sms_code);

        //设置关联的用户姓名
        CfpApp.getInstance().getUserManager().getUserAuth();
        // Uses the cached user auth for the real name when present; otherwise fetches it and
        // leaves the result to UserNameLoadCallback.
        if (CfpApp.getInstance().getUserManager().getUserAuth() != null) {
            realNameText.setText(CfpApp.getInstance().getUserManager().getUserAuth().name);
        } else {
            CfpApp.getInstance().getUserManager().fetchUserAuth(BankAddCardActivity.this, false, new UserNameLoadCallback(BankAddCardActivity.this));
        }
    }


    @Override
    protected void initData() {
        // Each entry is keyed by a view id, and onDestroy unregisters exactly these seven ids, so
        // an id added here must also be removed there.
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_sms_code, new BankAddCardRefreshListener(BankAddCardActivity.this));
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_draw_submit, new BankAddCardReloadListener(BankAddCardActivity.this));
        CallbackDispatcher.getInstance().registerCallback(R.id.txt_bank_card_name_selector, new OpenBankListClickListener(BankAddCardActivity.this));
        CallbackDispatcher.getInstance().registerCallback(R.id.bank_card_bank_layout, new OpenBankListTouchListener(BankAddCardActivity.this));
        CallbackDispatcher.getInstance().registerCallback(R.id.txt_city_selector, new OpenCitySelectorListener(BankAddCardActivity.this));
        CallbackDispatcher.getInstance().registerCallback(R.id.bank_card_city_layout, new OpenCitySelectorClickListener(BankAddCardActivity.this));
        CallbackDispatcher.getInstance().registerCallback(R.id.txt_view_proto, new OpenAgreementWebViewListener(BankAddCardActivity.this));
    }

    final void requestSmsCode() {
        // The checks short-circuit, so only the first failing field shows its error.
        // checkMobileNumber and checkCardNumber also copy the edit text into mobileNumber and
        // cardNumber, so the saved copy and the request below see the current text.
        if (checkAlwaysTrue() && checkMobileNumber() && checkCardNumber() && checkBankSelected()
                && checkCitySelected()) {
            // bindRequest is one shared callback object, so its error listener is set again before
            // every send.
            bindRequest.setErrorListener(new BankAddCardErrorCallback(BankAddCardActivity.this));
            // Locking the mobile field keeps submitSmsCode re-reading the same number that went
            // out with the code request.
            mobileEdit.setEnabled(false); //防止用户乱点
            mobileEdit.setClearIconVisible(false);
            // Saved after the checks pass and before the request goes out. If the user then picks
            // another bank, checkSentInfo sees bankName differ from sentBankName and asks for a
            // new code.
            sentBankName = bankName;
            sentCardNumber = cardNumber;
            sentProvinceName = provinceName;
            sentCityName = cityName;
            ApiRequests.bindBankCard(BankAddCardActivity.this, bankName, cardNumber, mobileNumber, provinceName, cityName, bindRequest);
        }
    }


    /**
     * Runs the same checks as requestSmsCode plus the SMS code, so fields edited after the code was
     * sent are re-validated, and they must still be the ones sent with the code. The verify request
     * itself carries only smsToken and smsCode.
     */
    final void submitSmsCode() {
        if (checkAlwaysTrue() && checkMobileNumber() && checkCardNumber() && checkBankSelected()
                && checkCitySelected() && checkSmsCode() && checkSentInfo()) {
            //隐藏键盘
            hideKeyboard();
            // A new callback is built for each submission, and BankAddCardSuccessCallback handles
            // the response.
            BaseHttpCallback requestU = new BaseHttpCallback<>(BankAddCardActivity.this, new BankAddCardSuccessCallback(BankAddCardActivity.this));
            ApiRequests.verifyTicket(BankAddCardActivity.this, smsToken, smsCode, requestU);
        }
    }

    /**
     * Reads the code only when a token exists. For example, "" gives the empty-code message,
     * "12a4" gives the digits-only message, and "123456" passes.
     */
    private boolean checkSmsCode() {
        boolean result = false;
        if (!TextHelper.isEmpty(smsToken)) {
            smsCode = smsCodeEdit.getText().toString();
            if (smsCode.length() == 0) {
                showErrorMessage("请输入手机验证码");
            } else if (!DecimalFormatUtils.isDigits(smsCode)) {
                showErrorMessage("验证码必须为数字");
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns true unconditionally, so it never stops the check chains it starts.
     */
    private boolean checkAlwaysTrue() {
        return true;
    }

    /**
     * Any single difference among bank, card number, province and city fails the check. For
     * example, editing the card number after the code was sent makes cardNumber differ from
     * sentCardNumber.
     */
    private boolean checkSentInfo() {
        if (!bankName.equals(sentBankName) || !cardNumber.equals(sentCardNumber)
                || !provinceName.equals(sentProvinceName) || !cityName.equals(sentCityName)) {
            showPopMessage("银行卡信息已变更，请重新获取验证码");
            return false;
        }
        return true;
    }

    /**
     * 检查是否选择了银行
     *
     * @return
     */
    private boolean checkBankSelected() {
        if (bankName.length() == 0) {
            showErrorMessage("请选择银行");
            return false;
        }
        return true;
    }

    /**
     * 检查银行卡卡号是否符合要求
     *
     * @return
     */
    private boolean checkCardNumber() {
        // The text is trimmed before validation, so leading or trailing spaces neither fail the
        // check nor reach the request.
        cardNumber = bankCardNoEdit.getText().toString().trim();
        if (!StringUtils.isBankCard(cardNumber)) {
            showErrorMessage("请输入正确的银行卡号(至少12位数字)");
            return false;
        }
        return true;
    }

    /**
     * 检查城市是否选择
     *
     * @return
     */
    private boolean checkCitySelected() {
        // Only the province is tested, because setCitySelect always sets province and city
        // together.
        if (provinceName.length() == 0) {
            showErrorMessage("请选择城市");
            return false;
        }
        return true;
    }

    /**
     * 检查手机号码是否符合要求
     *
     * @return
     */
    private boolean checkMobileNumber() {
        // The trimmed text is stored even when it is invalid; requestSmsCode sends it only after
        // this method returns true.
        mobileNumber = mobileEdit.getText().toString().trim();
        if (!MobileUtils.isMobile(mobileNumber)) {
            showErrorMessage("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * 银行选择时，设置选择的银行的文字以及其logo
     *
     * @param bankHolder
     */
    @Subscribe
    public void setSelectBank(BankHolder bankHolder) {
        // A holder with no bank leaves the previous bank name, logo and label unchanged.
        if (bankHolder.getBank() != null) {
            bankName = bankHolder.getBank().name;
            ImageLoaderHelper.display(bankLogo, bankHolder.getBank().url);
            bankNameSelector.setText(bankName);
        }
    }

    /**
     * 城市选择
     *
     * @param cityHolder
     */
    @Subscribe
    public void setCitySelect(TextHolder cityHolder) {
        // The text must be "province city" separated by a space: "Guangdong Guangzhou" gives
        // provinceName "Guangdong" and cityName "Guangzhou". Text with no space gives a
        // one-element array, and msg[1] throws ArrayIndexOutOfBoundsException.
        String[] msg = cityHolder.getText().split(" ");
        cityName = msg[1];
        provinceName = msg[0];
        citySelector.setText(cityHolder.getText());
    }


    /**
     * 选择银行卡之后，点击验证码，验证码开启定时
     */
    final void startCountdown() {
        // Daemon timer that ticks first after 1 s, then every 1 s. A running countdown is stopped
        // first, so only one timer ticks.
        stopCountdown();
        // Passing true makes the timer thread a daemon, so it does not keep the process alive.
        countdownTimer = new Timer(true);
        countdownTask = new CountdownTask(BankAddCardActivity.this);
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    final void stopCountdown() {
        // Cancels both the timer and the task and clears the references, so calling it when
        // nothing is running does no harm. The next startCountdown then begins again from 60.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = null;
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        countdownTask = null;
        countdownSeconds = 60;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_sms_code);
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_draw_submit);
        CallbackDispatcher.getInstance().unregisterCallback(R.id.txt_bank_card_name_selector);
        CallbackDispatcher.getInstance().unregisterCallback(R.id.bank_card_bank_layout);
        CallbackDispatcher.getInstance().unregisterCallback(R.id.txt_city_selector);
        CallbackDispatcher.getInstance().unregisterCallback(R.id.bank_card_city_layout);
        CallbackDispatcher.getInstance().unregisterCallback(R.id.txt_view_proto);
        // Stops the timer so its task no longer runs after the activity is destroyed.
        stopCountdown();
    }
}
