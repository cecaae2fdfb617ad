/*
 * Collects what is needed to bind a bank card and runs it in two steps: an SMS request that yields
 * a ticket, then a confirmation that sends that ticket with the typed code. The user does not type
 * the bank or the city. setSelectBank and setCitySelect set them from Otto events after the user
 * picks them in BankListChoiceActivity and CitysChoiceActivity. The phone and card numbers are
 * read from their fields during validation and cached in fields that the requests send. The ticket
 * callback on bindRequest stores the ticket and starts a 60-second countdown that keeps the SMS
 * button disabled until it ends.
 */
package com.dalberix.cfp.ui.activity.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.cfp.CfpApplication;
import com.dalberix.cfp.R;
import com.dalberix.cfp.manager.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.biz.ApiRequest;
import com.dalberix.cfp.ui.biz.event.BankBoundEvent;
import com.dalberix.cfp.ui.biz.event.BankSelectEvent;
import com.dalberix.cfp.ui.biz.event.CitySelectEvent;
import com.dalberix.cfp.ui.listener.ActivityCallback;
import com.dalberix.cfp.ui.listener.TitleBarListener;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.image.ImageLoaderHelper;
import com.dalberix.library.util.AppLogger;
import com.dalberix.library.util.CheckUtils;
import com.dalberix.library.util.NumberUtils;
import com.dalberix.library.util.MobileUtils;
import com.dalberix.library.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定银行卡
 */
public class BankAddCardActivity extends BaseActivity
{
    private TitleBarLayout titleBar;
    /**银行logo**/
    private ImageView bankLogo;
    /**选择银行**/
    private RelativeLayout bankLayout;
    /**选择城市**/
    private RelativeLayout cityLayout;
    /**银行账号**/
    private ClearEditText bankCardNoEdit;
    /**手机号码**/
    ClearEditText mobileEdit;
    /**手机验证码**/
    private ClearEditText smsCodeEdit;
    /**选择银行**/
    private TextView bankNameSelector;
    /**选择城市**/
    private TextView citySelector;
    /**真实姓名**/
    private TextView realNameText;
    private TextView protoText;
    /**完成绑定按钮**/
    Button finishButton;
    /**获取短信按钮**/
    Button smsCodeButton;
    /**
     * Routes taps from both buttons, from each selector row and its label, and from
     * txt_view_proto. Each bank or city view pair opens the same chooser screen.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        
        @Override
        public void onClick(View v)
        {
            switch(v.getId())
            {
                case R.id.btn_sms_code:
                {
                    requestSmsCode();
                    break;
                }
                case R.id.btn_recharge_sms_finish:
                {
                    bindBankCard();
                    break;
                }
                case R.id.bank_card_bank_layout:
                case R.id.txt_bank_card_name_selector:
                {
                    openActivity(BankListChoiceActivity.class);
                    break;
                }
                case R.id.bank_card_city_layout:
                case R.id.txt_city_selector:
                {
                    openActivity(CitysChoiceActivity.class);
                    break;
                }
                case R.id.txt_view_proto:
                {
                    openActivity(BankProtoActivity.class);
                    break;
                }
                
            }
            
        }
    };
    
    /** 短信验证凭证 **/
    String ticket = "";
    
    /**
     * 校验输入后申请绑卡并获取短信验证码
     */
    final void requestSmsCode()
    {
        // The validators run left to right and && stops at the first failure, so only one message
        // shows. validateMobile and validateCardNo also store the trimmed mobile and cardNumber
        // that the request below sends.
        if(validatePlaceholder() && validateMobile() && validateCardNo() && validateBank()
            && validateCity())
        {
            // The ticket callback is attached again on every request. It stores the ticket, starts
            // the countdown and disables the SMS button, so no second request can be sent while
            // counting.
            bindRequest.setTicketCallback(new BaseActivity.TicketCallback()
            {
                @Override
                public void onTicketReady(String ticketStr)
                {
                    ticket = ticketStr;
                    startCountdown();
                    smsCodeButton.setEnabled(false);
                }
            });
            // Locks the number the SMS request is sent with. The countdown reaching zero, or a
            // failed request, re-enables the field.
            mobileEdit.setEnabled(false);
            mobileEdit.setClearIconVisible(false);
            // bankName comes only from setSelectBank, and city and province only from
            // setCitySelect. The other two values were refreshed by the validators just above.
            ApiRequest.applyBindBankCard(this, bankName, cardNumber, mobile, city, province, bindRequest);
        }
    }
    /**
     * Every SMS request shares this callback. Its response handler only handles failures, so a
     * successful result reaches the screen only through the ticket callback set in requestSmsCode.
     */
    private ActivityCallback bindRequest = new ActivityCallback<String>(this, new ActivityCallbackListener<String>()
    {
        public void onActivityResponsed(BaseActivity.ACTIVITY_RES_STATUS status, String msg)
        {
            // On failure the phone field is re-enabled so the number can be corrected and
            // requested again. The SMS button was only disabled by the ticket callback, so a
            // failed first request leaves it usable.
            if(status != BaseActivity.ACTIVITY_RES_STATUS.SUCCESS)
            {
                mobileEdit.setEnabled(true);
                if(!TextUtils.isEmpty(msg))
                {
                    showErrorMessage(msg);
                }
            }
        }
    });
    
    /**
     * 绑定
     */
    final void bindBankCard()
    {
        // Runs the same checks as requestSmsCode plus validateSmsCode, which fails while no ticket
        // is held. Confirming therefore only goes through after an SMS request has produced one.
        // The checks also refresh mobile and cardNumber, though the confirm call sends only ticket
        // and smsCode.
        if(validatePlaceholder() && validateMobile() && validateCardNo() && validateBank()
            && validateCity() && validateSmsCode())
        {
            AppLogger.e("BankAddCardActivity", "confirm bind bank card");
            // On success any server message is shown and the screen closes. On failure only a
            // non-empty message is shown, and the form and ticket stay as they are for another
            // try.
            ApiRequest.confirmBindBankCard(this, ticket, smsCode, new ActivityCallback<String>(this, new ActivityCallbackListener<String>()
            {
                
                public void onActivityResponsed(BaseActivity.ACTIVITY_RES_STATUS status, String msg)
                {
                    if(status == BaseActivity.ACTIVITY_RES_STATUS.SUCCESS)
                    {
                        if(!TextUtils.isEmpty(msg))
                        {
                            showMessage(msg);
                        }
                        finish();
                    }
                    else if(!TextUtils.isEmpty(msg))
                    {
                        showErrorMessage(msg);
                    }
                    
                }
            }));
        }
        
    }
    
    /**
     * Main-thread handler. It delays the ClickEventManager actions by 300 ms, and the countdown
     * TimerTask posts each tick to it.
     */
    Handler handler = new Handler();
    
    /** 手机验证码 */
    private String smsCode = "";
    
    /**
     * 银行
     */
    private String bankName = "";
    
    /**
     * 银行卡号
     */
    private String cardNumber = "";
    /**
     * 手机号码
     */
    private String mobile = "";
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_add_bank_card;
    }
    
    /** 未取得凭证时不通过，取得凭证后校验短信验证码 */
    private boolean validateSmsCode()
    {
        // Starts false, so with no ticket the method fails without showing any message. With a
        // ticket it stores the raw, untrimmed text in smsCode and rejects empty input or input
        // that NumberUtils.isNumeric refuses.
        boolean result = false;
        if(!StringUtils.isEmpty(ticket))
        {
            this.smsCode = smsCodeEdit.getText().toString();
            
            if(smsCode.length() == 0)
            {
                showMessage("请输入手机验证码");
            }
            else if(!NumberUtils.isNumeric(smsCode))
            {
                showMessage("验证码必须为数字");
            }
            else
            {
                result = true;
            }
        }
        return result;
    }
    
    /**
     * 预留校验，始终通过
     */
    private boolean validatePlaceholder()
    {
        return true;
    }
    
    private boolean validateBank()
    {
        boolean result = true;
        // bankName stays empty until a BankSelectEvent carrying a bank arrives, so this fails
        // until the user has picked one.
        if(this.bankName.length() == 0)
        {
            showMessage("请选择银行");
            result = false;
        }
        return result;
    }
    
    private boolean validateCardNo()
    {
        boolean result = true;
        // Reads and trims the field on every check, so spaces around the number do not count.
        // Whether the number is accepted is left to CheckUtils.checkBankCard.
        cardNumber = bankCardNoEdit.getText().toString().trim();
        if(!CheckUtils.checkBankCard(cardNumber))
        {
            showMessage("请输入正确的银行卡号(至少12位数字)");
            result = false;
        }
        return result;
    }
    
    /**获取城市**/
    private String city = "";
    private String province = "";
    
    private boolean validateCity()
    {
        boolean result = true;
        // Only province is checked. setCitySelect sets province and city in the same call, so a
        // non-empty province means a city entry was picked too.
        if(this.province.length() == 0)
        {
            showMessage("请选择城市");
            result = false;
        }
        return result;
    }
    
    private boolean validateMobile()
    {
        boolean result = true;
        // Stores the trimmed number in mobile, which requestSmsCode then sends.
        mobile = mobileEdit.getText().toString().trim();
        if(!MobileUtils.isMobile(mobile))
        {
            showMessage("请输入正确的手机号码");
            result = false;
        }
        return result;
    }
    
    @Override
    protected void initViews()
    {
        bankLayout = (RelativeLayout)findViewById(R.id.bank_card_bank_layout);
        bankLayout.setOnClickListener(clickListener);
        cityLayout = (RelativeLayout)findViewById(R.id.bank_card_city_layout);
        cityLayout.setOnClickListener(clickListener);
        
        bankCardNoEdit = (ClearEditText)findViewById(R.id.edit_bank_card_no);
        mobileEdit = (ClearEditText)findViewById(R.id.edit_mobile);
        titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
        bankLogo = (ImageView)findViewById(R.id.bank_logo);
        protoText = (TextView)findViewById(R.id.txt_view_proto);
        protoText.setOnClickListener(clickListener);
        titleBar.setTitleBarListener(new TitleBarListener()
        {
            
            @Override
            public void onclick(TitleBarEvent event, String tag)
            {
                if(event == TitleBarEvent.CLICK_BACK)
                {
                    finish();
                }
            }
        });
        citySelector = (TextView)findViewById(R.id.txt_city_selector);
        citySelector.setOnClickListener(clickListener);
        bankNameSelector = (TextView)findViewById(R.id.txt_bank_card_name_selector);
        realNameText = (TextView)findViewById(R.id.text_real_name);
        // Shows the real name from the session's cached user info. initData separately asks the
        // session manager to refresh that info.
        realNameText.setText((CfpApplication.getInstance().getSessionManager().getUserInfo().name));
        finishButton = (Button)findViewById(R.id.btn_recharge_sms_finish);
        finishButton.setOnClickListener(clickListener);
        smsCodeButton = (Button)findViewById(R.id.btn_sms_code);
        smsCodeButton.setOnClickListener(clickListener);
        smsCodeEdit = (ClearEditText)findViewById(R.id.edit_sms_code);
    }
    
    @Override
    protected void initData()
    {
        // 按钮click事件
        ClickEventManager.getInstance().register(R.id.btn_sms_code, new IClickEvent()
        {
            @Override
            public void onViewClick(View view)
            {
                // Defers the request by 300 ms on the main handler. These ClickEventManager
                // entries use the same view ids that clickListener handles directly.
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        requestSmsCode();
                    }
                }, 300);
                
            }
        });
        // 按钮click事件
        ClickEventManager.getInstance().register(R.id.btn_recharge_sms_finish, new IClickEvent()
        {
            
            @Override
            public void onViewClick(View view)
            {
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        bindBankCard();
                    }
                }, 300);
                
            }
        });
        // 按钮click事件
        ClickEventManager.getInstance().register(R.id.txt_bank_card_name_selector, new IClickEvent()
        {
            
            @Override
            public void onViewClick(View view)
            {
                openActivity(BankListChoiceActivity.class);
            }
        });
        
        // 按钮click事件
        ClickEventManager.getInstance().register(R.id.bank_card_bank_layout, new IClickEvent()
        {
            
            @Override
            public void onViewClick(View view)
            {
                openActivity(BankListChoiceActivity.class);
            }
        });
        // 按钮click事件
        ClickEventManager.getInstance().register(R.id.txt_city_selector, new IClickEvent()
        {
            
            @Override
            public void onViewClick(View view)
            {
                openActivity(CitysChoiceActivity.class);
            }
        });
        // 按钮click事件
        ClickEventManager.getInstance().register(R.id.bank_card_city_layout, new IClickEvent()
        {
            
            @Override
            public void onViewClick(View view)
            {
                openActivity(CitysChoiceActivity.class);
            }
        });
        // 按钮click事件
        ClickEventManager.getInstance().register(R.id.txt_view_proto, new IClickEvent()
        {
            
            @Override
            public void onViewClick(View view)
            {
                openActivity(BankProtoActivity.class);
            }
        });
        // Calls refreshUserInfo with false as its second argument. The name shown in initViews was
        // taken from the cached copy.
        CfpApplication.getInstance().getSessionManager().refreshUserInfo(this, false);
    }
    
    @com.squareup.otto.Subscribe
    public void bandBankSucc(BankBoundEvent event)
    {
        // Any BankBoundEvent closes this screen, whatever it contains.
        finish();
    }
    
    @com.squareup.otto.Subscribe
    public void setSelectBank(BankSelectEvent event)
    {
        // An event without a bank is ignored and the previous selection stays. Otherwise the name,
        // the logo loaded from the bank's url and the label update together.
        if(event.getBank() != null)
        {
            bankName = event.getBank().name;
            ImageLoaderHelper.displayImage(bankLogo, event.getBank().url);
            bankNameSelector.setText(bankName);
        }
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels the timer so no further ticks are posted once the activity is destroyed.
        stopCountdown();
    }
    
    @com.squareup.otto.Subscribe
    public void setCitySelect(CitySelectEvent event)
    {
        // 格式为 "省 市"
        String[] pcArr = event.getCity().split(" ");
        // Example: '广东 深圳' gives province '广东' and city '深圳'. The text must hold the province, a
        // space, then the city, and the whole text is shown unchanged in the selector.
        city = pcArr[1];
        province = pcArr[0];
        citySelector.setText(event.getCity());
    }
    
    /**
     * Applies countdown state to the views. What 0 re-enables the SMS button and phone field and
     * restores the button's label. What 1 disables the button and shows the seconds in msg.obj.
     */
    Handler countdownHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case 0:
                {
                    smsCodeButton.setEnabled(true);
                    mobileEdit.setEnabled(true);
                    smsCodeButton.setText(getString(R.string.txt_gain_vcode));
                    break;
                }
                case 1:
                {
                    smsCodeButton.setEnabled(false);
                    smsCodeButton.setText(msg.obj.toString() + "秒");
                    break;
                }
            }
            
        }
    };
    /**
     * Seconds left. It counts down from 60, and stopCountdown puts it back to 60, so every
     * countdown starts full.
     */
    int countdownSeconds = 60;
    private Timer countdownTimer = null;
    private TimerTask countdownTask = null;
    
    final void startCountdown()
    {
        // Cancels any earlier countdown and resets the count first, so a new ticket restarts at 60
        // instead of running two timers at once.
        stopCountdown();
        // Timer(true) runs on a daemon thread. Its task only posts to handler, so the counter is
        // read and changed on the main thread alone.
        countdownTimer = new Timer(true);
        countdownTask = new TimerTask()
        {
            @Override
            public void run()
            {
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Example: the first tick, 1 s after start, makes the count 59 and shows
                        // '59秒'. The sixtieth tick makes it 0, re-enables the button and resets
                        // the counter to 60.
                        countdownSeconds--;
                        if(countdownSeconds <= 0)
                        {
                            // 设置获取验证码按钮可用
                            countdownHandler.sendEmptyMessage(0);
                            stopCountdown();
                        }
                        else
                        {
                            // 大于0 时更新时间到页面
                            Message msg = countdownHandler.obtainMessage(1);
                            msg.obj = countdownSeconds;
                            countdownHandler.sendMessage(msg);
                        }
                    }
                });
            }
        };
        // The first tick comes after 1000 ms, then one every 1000 ms.
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }
    
    final void stopCountdown()
    {
        // Null-checks both references, so it can run when nothing is counting. It is called from
        // startCountdown, when the count reaches zero, and from onDestroy.
        if(countdownTimer != null)
        {
            countdownTimer.cancel();
        }
        countdownTimer = null;
        if(countdownTask != null)
        {
            countdownTask.cancel();
        }
        countdownTask = null;
        countdownSeconds = 60;
    }
}
