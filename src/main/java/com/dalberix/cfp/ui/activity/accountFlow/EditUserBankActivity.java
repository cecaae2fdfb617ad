/*
 * Lets the user replace the bank card on file. It shows the real name and the current account
 * number, then collects a new bank, card number, province and city, and mobile number, confirmed
 * by an SMS code. Bank and city arrive as Otto events from selector screens, while the card number
 * and mobile are read again from the edits on each check. requestSmsCode saves the bank details it
 * sends, and submitSmsCode verifies the code only if they still match. Dispatcher callbacks keyed
 * by view ids are registered in initData and removed in onDestroy, which also stops the countdown.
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
import com.dalberix.cfp.session.UserSession;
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
 * @Decription: 修改银行卡的界面
 */
public class EditUserBankActivity extends BaseActivity {
    /**
     * 银行列表选择布局
     */
    private RelativeLayout bankLayout;
    /**
     * 城市选择布局
     */
    private RelativeLayout cityLayout;
    /**
     * 银行卡信息输入
     */
    private ClearEditText bankCardNoEdit;
    /**
     * 手机号信息
     */
    ClearEditText mobileEdit;
    /**
     * 短信验证码
     */
    private ClearEditText smsCodeEdit;
    /**
     * 城市显示
     */
    private TextView citySelector;
    /**
     * 银行卡显示
     */
    private TextView bankNameSelector;
    /**
     * 用户姓名显示
     */
    TextView realNameText;
    /**
     * 查看协议
     */
    private TextView protoText;

    /**
     * 当前已设置的银行卡信息
     */
    TextView currentBankText;
    /**
     * 提交按钮
     */
    Button submitButton;
    /**
     * 发送短信验证码按钮
     */
    Button smsCodeButton;

    private TitleBarLayout titleBar;
    /**
     * 银行logo
     */
    private ImageView bankLogo;


    /**
     * Shared by the bank row, the city row, the city selector text, the agreement text and both
     * buttons.
     */
    private View.OnClickListener clickListener = new EditBankClickListener(EditUserBankActivity.this);

    /**
     * Token sent with the verify request. It is package-private, so helper classes in this package
     * that hold the activity can set it. While it is empty, checkSmsCode fails without showing a
     * message.
     */
    String smsToken = "";

    /**
     * One callback reused by every code request; requestSmsCode sets its error listener again each
     * time.
     */
    private BaseHttpCallback bindRequest =
            new BaseHttpCallback<String>(EditUserBankActivity.this, new EditBankLoadCallback(EditUserBankActivity.this));

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity,
     * normally the main thread.
     */
    Handler uiHandler = new Handler();


    /**
     * 城市选择
     */
    private String cityName = "";
    /**
     * Set together with cityName by setCitySelect; checkCitySelected tests only this field.
     */
    private String provinceName = "";
    /**
     * 短信验证码
     */
    private String smsCode = "";
    /**
     * 银行名称
     */
    private String bankName = "";
    /**
     * 银行卡号
     */
    private String cardNumber = "";
    /**
     * 手机号
     */
    private String mobileNumber = "";
    /**
     * Values passed to bindBankCard, compared later by checkSentInfo. The mobile number is left
     * out because its field is locked once a code is requested.
     */
    private String sentBankName = "", sentCardNumber = "", sentProvinceName = "", sentCityName = "";

    /**
     * Handler for the countdown; countdownSeconds holds the remaining count and stopCountdown
     * resets it to 60.
     */
    Handler countdownHandler = new EditBankCountdownHandler(EditUserBankActivity.this);
    /**
     * 发送短信验证码时间
     */
    int countdownSeconds = 60;
    /**
     * Both are null whenever no countdown runs; startCountdown and stopCountdown always set or
     * clear them together.
     */
    private Timer countdownTimer = null;
    private TimerTask countdownTask = null;

    /**
     * 获得当前界面对应的布局id
     *
     * @return 布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_bank_change;
    }

    /**
     * 初始化界面数据
     */
    @Override
    protected void initView() {
        bankLayout = (RelativeLayout) findViewById(R.id.bank_card_bank_layout);
        bankLayout.setOnClickListener(clickListener);
        currentBankText = (TextView) findViewById(R.id.txt_curr_bank_card);

        cityLayout = (RelativeLayout) findViewById(R.id.bank_card_city_layout);
        cityLayout.setOnClickListener(clickListener);

        bankCardNoEdit = (ClearEditText) findViewById(R.id.edit_bank_card_no);
        mobileEdit = (ClearEditText) findViewById(R.id.edit_mobile);

        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        bankLogo = (ImageView) findViewById(R.id.bank_logo);

        protoText = (TextView) findViewById(R.id.txt_view_proto);
        protoText.setOnClickListener(clickListener);

        titleBar.setTitleBarListener(new EditBankTitleBarListener(EditUserBankActivity.this));

        citySelector = (TextView) findViewById(R.id.txt_city_selector);
        citySelector.setOnClickListener(clickListener);
        bankNameSelector = (TextView) findViewById(R.id.txt_bank_card_name_selector);
        realNameText = (TextView) findViewById(R.id.text_real_name);
        submitButton = (Button) findViewById(R.id.btn_draw_submit);
        submitButton.setOnClickListener(clickListener);
        smsCodeButton = (Button) findViewById(R.id.btn_sms_code);
        smsCodeButton.setOnClickListener(clickListener);

        smsCodeEdit = (ClearEditText) findViewById(R.id.edit_sms_code);
        UserSession manager = CfpApp.getInstance().getUserManager();
        // When auth data is cached, the name and current account number show at once. Otherwise
        // EditBankViewCallback receives the fetched data. If manager is null, nothing is shown or
        // fetched.
        if (manager != null && manager.getUserAuth() != null) {
            realNameText.setText(manager.getUserAuth().name);
            currentBankText.setText(manager.getUserAuth().bank_account);
        } else if (manager != null)
            manager.fetchUserAuth(EditUserBankActivity.this, false, new EditBankViewCallback(EditUserBankActivity.this));
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Keys are view ids, and onDestroy unregisters exactly these seven, so the two lists must
        // change together.
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_sms_code, new EditBankFirstAction(EditUserBankActivity.this));
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_draw_submit, new EditBankSecondAction(EditUserBankActivity.this));
        CallbackDispatcher.getInstance().registerCallback(R.id.txt_bank_card_name_selector, new EditBankOpenBankList(EditUserBankActivity.this));
        CallbackDispatcher.getInstance().registerCallback(R.id.bank_card_bank_layout, new EditBankOpenBankListAlt(EditUserBankActivity.this));
        CallbackDispatcher.getInstance().registerCallback(R.id.txt_city_selector, new EditBankOpenCitySelector(EditUserBankActivity.this));
        CallbackDispatcher.getInstance().registerCallback(R.id.bank_card_city_layout, new EditBankOpenCitySelectorAlt(EditUserBankActivity.this));
        CallbackDispatcher.getInstance().registerCallback(R.id.txt_view_proto, new EditBankOpenAgreement(EditUserBankActivity.this));
    }

    /**
     * 按第一次输入的信息来进行请求验证码
     */
    final void requestSmsCode() {
        // The checks run in the order bank, card number, city, mobile, and only the first failing
        // one shows its message. checkCardNumber and checkMobileNumber also copy the edit text
        // into cardNumber and mobileNumber, so the saved copy and the request see the current
        // text.
        if (checkAlwaysTrue() && checkBankSelected() && checkCardNumber() && checkCitySelected()
                && checkMobileNumber()) {
            // Set again on every call because bindRequest is one shared callback object.
            // Code-request failures go to EditBankSmsErrorCallback.
            bindRequest.setErrorListener(new EditBankSmsErrorCallback(EditUserBankActivity.this));
            // Locking the mobile field keeps submitSmsCode re-reading the same number that went
            // out with the code request.
            mobileEdit.setEnabled(false); //防止用户乱点
            mobileEdit.setClearIconVisible(false);
            // Saved only after the checks pass. Changing any of these four values afterwards makes
            // checkSentInfo fail and ask for a new code.
            sentBankName = bankName;
            sentCardNumber = cardNumber;
            sentProvinceName = provinceName;
            sentCityName = cityName;
            ApiRequests.bindBankCard(EditUserBankActivity.this, bankName, cardNumber, mobileNumber, provinceName, cityName, bindRequest);
        }
    }

    /**
     * 检查验证码的合法性并将其传给后台，进行成功操作
     */
    final void submitSmsCode() {
        // Repeats every check from requestSmsCode plus the SMS code, so fields edited after the
        // code was sent are re-validated, and they must still be the ones sent with the code. The
        // verify request carries only smsToken and smsCode.
        if (checkAlwaysTrue() && checkBankSelected() && checkCardNumber() && checkCitySelected()
                && checkMobileNumber() && checkSmsCode() && checkSentInfo()) {
            // A new callback is built for each submission: EditBankResultCallback handles the
            // response and EditBankErrorCallback handles failures.
            BaseHttpCallback requestU = new BaseHttpCallback<>(EditUserBankActivity.this, new EditBankResultCallback(EditUserBankActivity.this));
            requestU.setErrorListener(new EditBankErrorCallback(EditUserBankActivity.this));
            ApiRequests.verifyTicket(EditUserBankActivity.this, smsToken, smsCode, requestU);
        }
    }

    /**
     * 检查短信验证码的合法性
     *
     * @return 是否合法
     */
    private boolean checkSmsCode() {
        // Reads the code only when a token exists. For example, "" gives the empty-code message,
        // "12a4" gives the digits-only message, and "123456" passes.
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

    private boolean checkSentInfo() {
        // Any single difference among bank, card number, province and city fails the check. For
        // example, choosing another city after the code was sent makes cityName differ from
        // sentCityName.
        if (!bankName.equals(sentBankName) || !cardNumber.equals(sentCardNumber)
                || !provinceName.equals(sentProvinceName) || !cityName.equals(sentCityName)) {
            showPopMessage("银行卡信息已变更，请重新获取验证码");
            return false;
        }
        return true;
    }

    /**
     * 检查是否选择了银行
     * @return 是否选择
     */
    private boolean checkBankSelected() {
        // On this screen the bank, card number and city errors use showPopMessage, while the
        // mobile and SMS code errors use showErrorMessage.
        if (bankName.length() == 0) {
            showPopMessage("请选择银行");
            return false;
        }
        return true;
    }

    /**
     * 检查银行卡卡号是否符合要求
     * @return 是否符合
     */
    private boolean checkCardNumber() {
        // The text is trimmed before validation, so leading or trailing spaces neither fail the
        // check nor reach the request.
        cardNumber = bankCardNoEdit.getText().toString().trim();
        if (!StringUtils.isBankCard(cardNumber)) {
            showPopMessage("请输入正确的银行卡号(至少12位数字)");
            return false;
        }
        return true;
    }

    /**
     * 检查城市是否选择
     * @return 是否选择
     */
    private boolean checkCitySelected() {
        if (provinceName.length() == 0) {
            showPopMessage("请选择城市");
            return false;
        }
        return true;
    }

    /**
     * 检查手机号码是否符合要求
     * @return 是否符合条件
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
     * 设置选择银行的名字和显示的logo
     * @param bankHolder 选择银行时设置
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
     * 对城市选择的城市进行更新显示
     * @param cityHolder 选择的城市对应的model
     */
    @Subscribe
    public void setCitySelect(TextHolder cityHolder) {
        // The text must be "province city" separated by a space: "Zhejiang Hangzhou" gives
        // provinceName "Zhejiang" and cityName "Hangzhou". Text with no space gives a one-element
        // array, and msg[1] throws ArrayIndexOutOfBoundsException.
        String[] msg = cityHolder.getText().split(" ");
        cityName = msg[1];
        provinceName = msg[0];
        citySelector.setText(cityHolder.getText());
    }

    /**
     * 点击了验证码后，激活验证码
     */
    final void startCountdown() {
        // Daemon timer that ticks first after 1 s, then every 1 s. A running countdown is stopped
        // first, so only one timer ticks.
        stopCountdown();
        // Passing true makes the timer thread a daemon, so it does not keep the process alive.
        countdownTimer = new Timer(true);
        countdownTask = new EditBankCountdownTask(EditUserBankActivity.this);
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    /**
     * 停止验证码的倒计时
     */
    final void stopCountdown() {
        // Cancels both the timer and the task and clears the references, so calling it when
        // nothing is running does no harm. The next countdown then starts again from 60.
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

    /**
     * 界面销毁，注销回调并停止倒计时
     */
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
