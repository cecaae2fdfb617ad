/*
 * Changes the cash password. The user types the old password and the new one twice, validateInput
 * checks them in order and stops at the first problem, and submitModify sends the old and new
 * passwords through modifyCashPassword. The submit button reaches submitModify through its own
 * listener and also, 300 ms later, through a ClickEventManager entry registered in initData and
 * removed in onDestroy. A successful response shows any message and closes the screen. A failure
 * shows a non-empty message and keeps the form filled.
 */
package com.dalberix.cfp.ui.activity.user;

import android.app.ProgressDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.CfpApplication;
import com.dalberix.cfp.R;
import com.dalberix.cfp.manager.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.biz.ApiRequest;
import com.dalberix.cfp.ui.listener.ActivityCallback;
import com.dalberix.cfp.ui.listener.TitleBarListener;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.CheckUtils;
import com.dalberix.library.util.NumberUtils;

public class CashMdfPwdActivity extends BaseActivity
{
    /** 原密码 */
    private ClearEditText oldPwdEdit;
    /** 新密码 */
    private ClearEditText newPwdEdit;
    /** 确认密码 */
    private ClearEditText confirmPwdEdit;
    private TextView forgetText;
    ProgressDialog progressDialog = null;
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_mdf_cash_pwd;
    }
    
    @Override
    protected void initViews()
    {
        oldPwdEdit = (ClearEditText)findViewById(R.id.edit_old_cash_pwd);
        newPwdEdit = (ClearEditText)findViewById(R.id.edit_new_cash_pwd);
        confirmPwdEdit = (ClearEditText)findViewById(R.id.edit_new_cash_pwd_2);
        forgetText = (TextView)findViewById(R.id.txt_forget);
        forgetText.setOnClickListener(forgetClickListener);
        // Without a ready session it shows an error and calls finish(). finish() does not return
        // from this method, so the rest of initViews still runs and wires the views.
        if(!CfpApplication.getInstance().getSessionReady())
        {
            showErrorMessage("您没有登录");
            finish();
        }
        
        Button submitButton = (Button)findViewById(R.id.btn_cash_pwd_submit);
        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                submitModify();
            }
        });
        TitleBarLayout titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(titleBarListener);
    }

    private View.OnClickListener forgetClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
        }
    };
    
    /** 延迟执行点击操作 */
    Handler handler = new Handler();
    private TitleBarListener titleBarListener = new TitleBarListener()
    {
        
        @Override
        public void onclick(TitleBarEvent event, String tag)
        {
            if(event == TitleBarEvent.CLICK_BACK)
            {
                finish();
            }
        }
    };
    
    @Override
    protected void initData()
    {
        // 按钮click事件
        ClickEventManager.getInstance().register(R.id.btn_cash_pwd_submit, new IClickEvent()
        {
            
            @Override
            public void onViewClick(View view)
            {
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        submitModify();
                    }
                }, 300);
                
            }
        });
        ClickEventManager.getInstance().register(R.id.txt_forget, new IClickEvent()
        {

            @Override
            public void onViewClick(View view)
            {
            }
        });
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ClickEventManager.getInstance().unregister(R.id.btn_cash_pwd_submit);
        ClickEventManager.getInstance().unregister(R.id.txt_forget);
    }
    
    /** 原密码 */
    String oldPwd = "";
    /** 新密码 */
    String newPwd = "";
    /** 确认密码 */
    String confirmPwd = "";
    
    final boolean validateInput()
    {
        // Checks run in this order and return at the first failure, so only one message shows: old
        // password present, new password present, 6 to 20 characters, not all digits, not all
        // letters, confirmation present and equal. Going by the messages, '123456' is rejected as
        // all digits, 'abcdef' as all letters, and 'abc123' passes if typed the same twice.
        oldPwd = oldPwdEdit.getText().toString();
        if(oldPwd == null || oldPwd.length() == 0)
        {
            showMessage("请输入原密码");
            return false;
        }
        newPwd = newPwdEdit.getText().toString();
        confirmPwd = confirmPwdEdit.getText().toString();
        if(newPwd == null || newPwd.length() == 0)
        {
            showMessage("请输入新密码");
            return false;
        }
        // Length is counted in Java chars without trimming, so spaces count: 'ab 12' has 5 and is
        // too short.
        if(newPwd.length() < 6 || newPwd.length() > 20)
        {
            showMessage("新密码格式不正确，密码长度为6-20位字符");
            return false;
        }
        if(NumberUtils.isNumeric(newPwd))
        {
            showMessage("密码不能全为数字");
            return false;
        }
        
        if(CheckUtils.isLetter(newPwd))
        {
            showMessage("密码不能全为字母");
            return false;
        }
        
        if(confirmPwd == null || confirmPwd.length() == 0)
        {
            showMessage("请再次输入新密码");
            return false;
        }
        // Compared exactly, with no trimming, so a trailing space in one field makes the two
        // differ.
        if(!newPwd.equals(confirmPwd))
        {
            showMessage("两次输入的新密码不一致");
            return false;
        }
        return true;
    }
    
    /**
     * 提交改密请求
     */
    final void submitModify()
    {
        // Nothing is sent unless every check passes. The fields validateInput just set hold the
        // values the request sends.
        if(validateInput())
        {
            ActivityCallback<String> res = new ActivityCallback<String>(this, new ActivityCallbackListener<String>()
            {
                
                public void onActivityResponsed(BaseActivity.ACTIVITY_RES_STATUS status, String msg)
                {
                    if(status == ACTIVITY_RES_STATUS.SUCCESS)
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
            });
            res.setTicketCallback(new TicketCallback()
            {
                
                @Override
                public void onTicketReady(String ticket)
                {
                }
            });
            // Only oldPwd and newPwd go to the server; confirmPwd is checked only on the device.
            ApiRequest.modifyCashPassword(this, oldPwd, newPwd, res);
        }
    }
    
}
