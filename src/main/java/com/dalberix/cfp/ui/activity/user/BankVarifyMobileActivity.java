package com.dalberix.cfp.ui.activity.user;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.dalberix.cfp.R;
import com.dalberix.cfp.manager.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.biz.ApiRequest;
import com.dalberix.cfp.ui.biz.event.BankBoundEvent;
import com.dalberix.cfp.ui.listener.ActivityCallback;
import com.dalberix.cfp.ui.listener.TitleBarListener;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.NumberUtils;
import com.dalberix.library.util.StringUtils;

/**
 * Confirms a card bind with an SMS code. The mobile number and ticket come from the starting
 * intent.
 */
public class BankVarifyMobileActivity extends BaseActivity
{
    
    private ClearEditText smsCodeEdit;
    
    private Button finishButton;
    private TitleBarLayout titleBar;
    private String mobile = "";
    private String ticket = "";
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        
        @Override
        public void onClick(View v)
        {
            switch(v.getId())
            {
                case R.id.btn_recharge_sms_finish:
                {
                    submitSmsCode();
                    break;
                }
                
            }
            
        }
    };
    
    Handler handler = new Handler();
    
    /** 手机验证码 */
    private String smsCode = "";
    
    final void submitSmsCode()
    {
        if(validateSmsCode())
        {
            // ticket comes from the INTENT_TACKET extra. smsCode was set by validateSmsCode just
            // before this call.
            ApiRequest.confirmBindBankCard(this, ticket, smsCode, new ActivityCallback<String>(this, new ActivityCallbackListener<String>()
            {
                
                public void onActivityResponsed(BaseActivity.ACTIVITY_RES_STATUS status, String msg)
                {
                    if(status == BaseActivity.ACTIVITY_RES_STATUS.SUCCESS)
                    {
                        // Posts BankBoundEvent so BankAddCardActivity also finishes, then closes
                        // this screen.
                        BusProvider.getInstance().post(new BankBoundEvent());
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
    
    private boolean validateSmsCode()
    {
        boolean result = true;
        // Not trimmed, so the code is checked exactly as typed.
        this.smsCode = smsCodeEdit.getText().toString();
        
        if(smsCode.length() == 0)
        {
            showMessage("请输入手机验证码");
            result = false;
        }
        else if(!NumberUtils.isNumeric(smsCode))
        {
            showMessage("验证码必须为数字");
            result = false;
        }
        return result;
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_bank_varify_mobile;
    }
    
    @Override
    protected void initViews()
    {
        
        finishButton = (Button)findViewById(R.id.btn_recharge_sms_finish);
        finishButton.setOnClickListener(clickListener);
        titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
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
        smsCodeEdit = (ClearEditText)findViewById(R.id.edit_mobile_vcode);
        mobile = getIntent().getStringExtra("INTENT_MOBILE");
        // The key is spelled INTENT_TACKET and must match the key the starter uses.
        ticket = getIntent().getStringExtra("INTENT_TACKET");
        // If the mobile or ticket is missing, only an error is shown. The screen stays open and
        // the hint keeps its layout text.
        if(StringUtils.isEmpty(mobile) || StringUtils.isEmpty(ticket))
        {
            showErrorMessage("电话号码没有||tacket");
        }
        else
        {
            // Long.parseLong requires the mobile extra to be all digits.
            smsCodeEdit.setHint("请输入" + NumberUtils.replaceMobile(Long.parseLong(mobile), 3)
                + "手机验证码");
        }
    }
    
    @Override
    protected void initData()
    {
        // 按钮click事件
        ClickEventManager.getInstance().register(R.id.btn_recharge_sms_finish, new IClickEvent()
        {
            
            @Override
            public void onViewClick(View view)
            {
                // Runs the submit 300 ms after a tap routed through ClickEventManager, in addition
                // to the direct listener.
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        submitSmsCode();
                    }
                }, 300);
                
            }
        });
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // 取消点击事件
        ClickEventManager.getInstance().unregister(R.id.btn_recharge_sms_finish);
    }
}
