/*
 * Withdrawal screen. initViews shows the bound card and loads the withdrawable money, fee and
 * remaining limit through getDrawCashInfo, keeping the response in loadCashBean. The submit button
 * must pass checkTodayTimes, which needs that response, before a password dialog opens showing the
 * typed amount. The dialog's submit checks the password length and then the amount through
 * validateAmount. Each submit path is wired twice, through clickListener on the views and through
 * ClickEventManager entries in initData. showDrawSuccess and showFailResult open
 * DrawResultActivity with the result data, and a DrawSuccEvent closes this screen.
 */
package com.dalberix.cfp.ui.activity.user;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.CfpApplication;
import com.dalberix.cfp.R;
import com.dalberix.cfp.manager.ClickEventManager;
import com.dalberix.cfp.entity.purchase.LoadCashBean;
import com.dalberix.cfp.entity.purchase.ResDrawed;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.biz.ApiRequest;
import com.dalberix.cfp.ui.biz.event.DrawSuccEvent;
import com.dalberix.cfp.ui.listener.ActivityCallback;
import com.dalberix.cfp.ui.listener.TitleBarListener;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.AmountTextWatcher;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.AppLogger;
import com.dalberix.library.util.StringUtils;

public class DrawActivity extends BaseActivity
{
    /** 提现金额输入框 */
    ClearEditText amountEdit;
    private Button submitButton;
    private TitleBarLayout titleBar;
    /** 弹出框上的金额 */
    private TextView dialogAmountText;
    /** 弹出框上的银行 */
    private TextView dialogBankText;
    /** 弹出框上的忘记密码 */
    private TextView forgetDrawPwdText;
    /** 弹出框上的交易密码 */
    ClearEditText drawPassEdit;
    private Button dialogSubmitButton;
    /** 可提现资金 */
    TextView enableMoneyText;
    /** 绑定银行卡 */
    private TextView bankMsgText;
    /** 汇款方式 */
    private TextView payTypeText;
    /** 手续费 */
    TextView feeText;
    /** 到账日期 */
    private TextView dateText;
    /** 剩余可提 */
    TextView outLimitText;
    /** 金额输入框清空监听 */
    AmountTextWatcher textChangedListener = new AmountTextWatcher()
    {
        // Reacts only for the amount field. The feeText null check covers a clear that happens
        // before initViews looks feeText up, because this watcher is attached first.
        @Override
        public void onTextCleared(View v)
        {
            // 去除输入框内容时手续费重置为0
            if(v == amountEdit)
            {
                if(feeText != null)
                {
                    feeText.setText("¥0.00");
                }
            }
        }
    };
    /** 点击显示的控件 */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        
        @Override
        public void onClick(View v)
        {
            switch(v.getId())
            {
                case R.id.btn_recharge_sms_finish:
                {
                    // The dialog opens only after the cash info has loaded and today's count
                    // allows it. The amount text is passed as typed, even when empty, and only
                    // validateAmount checks it later.
                    if(checkTodayTimes())
                    {
                        // 显示密码框
                        showPassDialog(amountEdit.getText().toString());
                    }
                    break;
                }
                case R.id.btn_draw_pwd_submit:
                {
                    // Only the lower bound of 6 characters is checked here. This view exists only
                    // inside the dialog, so the dialog has been built by the time this runs.
                    String pass = drawPassEdit.getText().toString();
                    if(StringUtils.isEmpty(pass))
                    {
                        showErrorMessage("请输入交易密码");
                        return;
                    }
                    if(pass.length() < 6)
                    {
                        showErrorMessage("交易密码为6-16位");
                        return;
                    }
                    // 验证金额是否合理
                    validateAmount();
                    break;
                }
                // 忘记密码
                case R.id.txt_forget_draw_pss:
                {
                    break;
                }
            }
            
        }
    };
    private Handler handler = new Handler();
    /** 手续费 */
    float fee = 0;
    /** 可提现资金 */
    float enableMoney = 0;
    float dailyLimit = 0;
    
    /**
     * 显示绑定的银行卡
     */
    private void showBankInfo(TextView view)
    {
        // 银行卡
        if(view != null)
        {
            // Writes nothing when the user has no bound card, leaving the view's layout text.
            // Otherwise it shows the cached bank name followed by the account in parentheses.
            if(CfpApplication.getInstance().getSessionManager().getUserInfo().hadBankBind())
            {
                String bankName = CfpApplication.getInstance().getSessionManager().getUserInfo().bank_name;
                String bankCode = CfpApplication.getInstance().getSessionManager().getUserInfo().bank_account;
                AppLogger.e("bankname", bankName);
                view.setText(bankName + "(" + bankCode + ")");
            }
        }
    }
    
    private TextWatcher amountWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            
        }
        
        @Override
        public void afterTextChanged(Editable s)
        {
            // 金额清空时手续费重置
            if(TextUtils.isEmpty(s))
            {
                // The AmountTextWatcher attached in initViews also resets the fee when the field
                // is cleared.
                feeText.setText("¥0.00");
            }
            
        }
    };
    /** 剩余可提资金 **/
    float outLimit = 0;
    /** 可提资金接口返回数据 */
    LoadCashBean loadCashBean = null;
    
    /**
     * 加载可提资金
     */
    private void loadCashBean()
    {
        ApiRequest.getDrawCashInfo(this, new ActivityCallback<LoadCashBean>(this, new ActivityCallbackListener<LoadCashBean>()
        {
            
            @Override
            public void onActivityResponsed(ACTIVITY_RES_STATUS status, LoadCashBean bean)
            {
                // Fills the three figures with String.valueOf, so a fee of 2 shows as '2.0', not
                // in the '¥0.00' form used on reset. loadCashBean is assigned only here, after the
                // views, and checkTodayTimes waits for it.
                if(status == ACTIVITY_RES_STATUS.SUCCESS && bean != null)
                {
                    // 可用资金
                    enableMoney = bean.getEnableMoney();
                    enableMoneyText.setText(String.valueOf(enableMoney));
                    // 手续费
                    fee = bean.getFee();
                    feeText.setText(String.valueOf(fee));
                    // 剩余可提
                    outLimit = bean.getOut_limit();
                    outLimitText.setText(String.valueOf(outLimit) + "元");
                    loadCashBean = bean;
                }
            }
        }));
        
    }
    
    /**
     * 验证当前金额是否可以提现
     */
    final boolean validateAmount()
    {
        boolean result = false;
        // Stores the text in amount. An empty value fails first, so parseFloat only ever sees
        // non-empty text. This is reached from the dialog, which only opens after checkTodayTimes
        // has seen a loaded loadCashBean.
        amount = amountEdit.getText().toString();
        if(StringUtils.isEmpty(amount))
        {
            showErrorMessage("提现金额不能为空");
        }
        // 金额不超过2且需扣手续费时不足扣除
        else if(Float.parseFloat(amount) <= 2 && loadCashBean.fee_required.equals("1"))
        {
            // Example with fee_required '1': '2' and '1.5' fail here while '2.01' passes. With any
            // other fee_required value, every non-empty amount passes.
            showErrorMessage("提现金额不足扣除手续费");
        }
        else
        {
            result = true;
        }
        return result;
    }
    
    /**
     * 验证今日提现次数，可提现数据必须已加载
     */
    final boolean checkTodayTimes()
    {
        // Passes only when the cash info has loaded and getTodayChargeTimes is 0 or less. A
        // missing response and a positive count both show the same racharge_time message.
        if(loadCashBean != null)
        {
            if(loadCashBean.getTodayChargeTimes() <= 0)
            {
                return true;
            }
        }
        showErrorMessage(getString(R.string.racharge_time));
        return false;
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_draw;
    }
    
    @Override
    protected void initViews()
    {
        amountEdit = (ClearEditText)findViewById(R.id.edit_draw_val);
        amountEdit.addTextChangedListener(amountWatcher);
        amountEdit.setOnTxtChanged(textChangedListener);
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
        enableMoneyText = (TextView)findViewById(R.id.txt_enable_money);
        bankMsgText = (TextView)findViewById(R.id.txt_bank_msg);
        showBankInfo(bankMsgText);
        payTypeText = (TextView)findViewById(R.id.txt_pay_type);
        feeText = (TextView)findViewById(R.id.txt_shouxufei);
        dateText = (TextView)findViewById(R.id.txt_date_2);
        outLimitText = (TextView)findViewById(R.id.txt_out_limit);
        submitButton = (Button)findViewById(R.id.btn_recharge_sms_finish);
        submitButton.setOnClickListener(clickListener);
        // 加载提现接口
        loadCashBean();
    }
    
    @Override
    protected void initData()
    {
        // 按钮click事件
        ClickEventManager.getInstance().register(R.id.txt_forget_draw_pss, new IClickEvent()
        {
            
            @Override
            public void onViewClick(View view)
            {
            }
        });
        
        // 按钮click事件
        ClickEventManager.getInstance().register(R.id.btn_recharge_sms_finish, new IClickEvent()
        {
            
            @Override
            public void onViewClick(View view)
            {
                if(checkTodayTimes())
                {
                    showPassDialog(amountEdit.getText().toString());
                }
            }
        });
        // 按钮click事件
        ClickEventManager.getInstance().register(R.id.btn_draw_pwd_submit, new IClickEvent()
        {
            
            @Override
            public void onViewClick(View view)
            {
                String pass = drawPassEdit.getText().toString();
                if(StringUtils.isEmpty(pass))
                {
                    showErrorMessage("请输入交易密码");
                    return;
                }
                if(pass.length() < 6)
                {
                    showErrorMessage("交易密码为6-16位");
                    return;
                }
                // 验证金额是否合理
                validateAmount();
            }
        });
    }
    
    private TextView dialogTitleText = null;
    AlertDialog passDialog = null;
    
    /**
     * 显示密码对话框
     * @param message
     *            对话框显示的金额
     */
    final void showPassDialog(String message)
    {
        // Built once and then reused. The views inside it, including drawPassEdit, exist only
        // after the first call.
        if(passDialog == null)
        {
            // 构造密码对话框
            AlertDialog.Builder passDialogBuilder = new AlertDialog.Builder(context);
            View drawPassView = View.inflate(context, R.layout.layout_draw_pass, null);
            passDialogBuilder.setView(drawPassView);
            dialogTitleText = (TextView)drawPassView.findViewById(R.id.txt_title);
            dialogAmountText = (TextView)drawPassView.findViewById(R.id.txt_draw_val);
            dialogBankText = (TextView)drawPassView.findViewById(R.id.txt_draw_bank);
            showBankInfo(dialogBankText);
            drawPassEdit = (ClearEditText)drawPassView.findViewById(R.id.edit_draw_pass);
            dialogSubmitButton = (Button)drawPassView.findViewById(R.id.btn_draw_pwd_submit);
            dialogSubmitButton.setOnClickListener(clickListener);
            forgetDrawPwdText = (TextView)drawPassView.findViewById(R.id.txt_forget_draw_pss);
            forgetDrawPwdText.setOnClickListener(clickListener);
            dialogAmountText.setText(message);
            // show() on the builder creates and displays the dialog. Tapping outside dismisses it,
            // after which the else branch can show it again.
            passDialog = passDialogBuilder.show();
            passDialog.setCanceledOnTouchOutside(true);
        }
        else
        {
            // 未显示时更新金额后再显示
            if(!passDialog.isShowing())
            {
                // A dialog already on screen keeps its old amount; only a hidden one gets the new
                // text before it is shown.
                dialogAmountText.setText(message);
                passDialog.show();
            }
        }
    }
    
    /**
     * 取现成功后打开结果页
     * @param drawed
     */
    private void showDrawSuccess(ResDrawed drawed)
    {
        Bundle bundle = new Bundle();
        // Passes the fee label text as displayed, the amount text as typed and the response's
        // tk_id to DrawResultActivity.
        bundle.putString("INTENT_DRAW_FEE", feeText.getText().toString());
        bundle.putBoolean("INTENT_IS_SUCC", true);
        bundle.putString("INTENT_DRAW_VAL", amountEdit.getText().toString());
        bundle.putString("INTENT_ID", drawed.tk_id);
        openActivityWithBundle(DrawResultActivity.class, bundle);
    }
    
    /** 提现金额 */
    String amount = "";
    
    @com.squareup.otto.Subscribe
    public void onDrawSucc(DrawSuccEvent event)
    {
        // Any DrawSuccEvent closes this screen, whatever it contains.
        finish();
    }
    
    /**
     * 显示响应失败信息
     * @param msg
     */
    final void showFailResult(String msg)
    {
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_FAIL_MSG", msg);
        // Sends only the failure text and the false flag, with no amount or fee.
        bundle.putBoolean("INTENT_IS_SUCC", false);
        openActivityWithBundle(DrawResultActivity.class, bundle);
    }
    
}
