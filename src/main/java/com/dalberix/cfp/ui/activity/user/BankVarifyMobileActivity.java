/*
 * Handles the code step of a card binding. The caller passes the phone number and a ticket as the
 * INTENT_MOBILE and INTENT_TACKET extras, the user types the SMS code, and verifyTicket sends
 * ticket and code to the server. Finish-button taps reach submitSmsCode directly through
 * clickListener, and also 300 ms later through a CallbackDispatcher entry that onDestroy removes.
 * A successful response posts BindBankEvent and closes the screen. A failed one shows its message
 * and leaves the screen open.
 */
package com.dalberix.cfp.ui.activity.user;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.util.holder.BindBankEvent;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.ItemClickListener;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.http.result.ResBean;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.TextHelper;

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
    
    /**
     * Nothing is sent when validation fails. The ticket sent is the one read from the intent in
     * initView.
     */
    final void submitSmsCode()
    {
        if(validateSmsCode())
        {
            ApiRequests.verifyTicket(this, ticket, smsCode, new BaseHttpCallback<Object>(this, new BaseHttpCallback.SuccessCallback<Object>()
            {
                
                public void onSuccess(int reqCode, ResBean<Object> bean)
                {
                    // The outcome depends on bean.isSuccess inside the success callback. A failure
                    // with an empty message shows nothing.
                    if(bean.isSuccess())
                    {
                        // Posts BindBankEvent so the screens showing the card refresh, then closes
                        // this screen.
                        InstanceHolder.getInstance().post(new BindBankEvent());
                        finish();
                    }
                    else if(!TextUtils.isEmpty(bean.getMsg()))
                    {
                        showErrorMessage(bean.getMsg());
                    }
                }
            }));
        }
    }
    
    private boolean validateSmsCode()
    {
        boolean result = true;
        // Stores the raw, untrimmed text, so the value checked here is exactly the value sent.
        // Empty text, or text that DecimalFormatUtils.isDigits rejects, fails with a message.
        this.smsCode = smsCodeEdit.getText().toString();
        
        if(smsCode.length() == 0)
        {
            showMessage("请输入手机验证码");
            result = false;
        }
        else if(!DecimalFormatUtils.isDigits(smsCode))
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
    protected void initView()
    {
        
        finishButton = (Button)findViewById(R.id.btn_recharge_sms_finish);
        finishButton.setOnClickListener(clickListener);
        titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new ItemClickListener()
        {
            
            @Override
            public void onItemClick(int location, View v)
            {
                // Title bar location 0 is treated as back and closes the screen; long clicks are
                // ignored.
                if(location == 0)
                {
                    finish();
                }
            }

            @Override
            public void onItemLongClick(int location, View v)
            {
            }
        });
        smsCodeEdit = (ClearEditText)findViewById(R.id.edit_mobile_vcode);
        mobile = getIntent().getStringExtra("INTENT_MOBILE");
        ticket = getIntent().getStringExtra("INTENT_TACKET");
        // A missing mobile or ticket only shows an error; the screen stays open.
        if(TextHelper.isEmpty(mobile) || TextHelper.isEmpty(ticket))
        {
            showErrorMessage("电话号码没有||tacket");
        }
        else
        {
            // Otherwise the hint shows the number after TextHelper.replaceRange(mobile, 3, 5,
            // '*').
            smsCodeEdit.setHint("请输入" + TextHelper.replaceRange(mobile, 3, 5, '*')
                + "手机验证码");
        }
    }
    
    @Override
    protected void initData()
    {
        // 按钮click事件
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_recharge_sms_finish, new ResultCallback()
        {
            
            @Override
            public void onDispatched(Object data)
            {
                // Runs the submit 300 ms after a tap routed through CallbackDispatcher, in addition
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
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_recharge_sms_finish);
    }
}
