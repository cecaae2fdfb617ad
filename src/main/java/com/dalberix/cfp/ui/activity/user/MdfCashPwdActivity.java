/*
 * Screen for changing a logged-in user's cash password. Clicks on the submit button and on the
 * forget link only schedule CallbackDispatcher dispatches by view id. The handlers registered in
 * initData decide what runs, and onDestroy removes both registrations. Submitting validates the
 * three fields with checkPasswords, then sends the stored old and new password through
 * ApiRequests.changePayPassword, with separate result and error callbacks. A CashPwdSetHolder
 * event on the Otto bus closes the screen.
 */
package com.dalberix.cfp.ui.activity.user;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.ItemClickListener;
import com.dalberix.cfp.ui.holder.CashPwdSetHolder;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.StringUtils;

public class MdfCashPwdActivity extends BaseActivity {

    private ClearEditText oldPwdEdit;
    private ClearEditText newPwdEdit;
    private ClearEditText confirmPwdEdit;
    private TextView forgetText;

    ProgressDialog progressDialog2 = null;

    /**
     * Routes the forget-link click through the dispatcher, so the handler registered for
     * R.id.txt_forget in initData is what actually runs.
     */
    private View.OnClickListener forgetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CallbackDispatcher.getInstance().scheduleDispatch(v.getId());
        }
    };

    private ItemClickListener titleBarListener = new MdfCashPwdTitleListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mdf_cash_pwd;
    }

    @Override
    protected void initView() {
        oldPwdEdit = (ClearEditText)findViewById(R.id.edit_old_cash_pwd);
        newPwdEdit = (ClearEditText) findViewById(R.id.edit_new_cash_pwd);
        confirmPwdEdit = (ClearEditText) findViewById(R.id.edit_new_cash_pwd_2);
        forgetText = (TextView)findViewById(R.id.txt_forget);
        forgetText.setOnClickListener(forgetClickListener);

        // The login check comes after the views are bound, and finish() does not return early, so
        // the button and title bar are still wired before the activity closes.
        if (!CfpApp.getInstance().isLoggedIn()) {
            showErrorWithIcon("您没有登录");
            finish();
        }

        Button btn = (Button)findViewById(R.id.btn_cash_pwd_submit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallbackDispatcher.getInstance().scheduleDispatch(v.getId());
            }
        });

        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(titleBarListener);
    }

    @Override
    protected void initData() {
        // Registrations are keyed by view id and removed in onDestroy; the click listeners only
        // schedule dispatches, so without these entries the clicks have nothing to reach.
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_cash_pwd_submit, new MdfCashPwdCheckListener(this));
        CallbackDispatcher.getInstance().registerCallback(R.id.txt_forget, new MdfCashPwdForgetListener(this));
        showKeyboard(oldPwdEdit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_cash_pwd_submit);
        CallbackDispatcher.getInstance().unregisterCallback(R.id.txt_forget);
    }

    /**
     * Filled by checkPasswords and read by submitPasswordChange; they hold the texts from the most
     * recent check, including one that failed partway.
     */
    private String oldPwd = "";
    private String newPwd = "";
    private String confirmPwd = "";
    Handler handler = new Handler();

    // Validates the old, new and confirmed password inputs
    final boolean checkPasswords() {
        boolean ret = false;

        // Checks run in a fixed order and stop at the first failure. The stored fields are what
        // submitPasswordChange sends.
        oldPwd = oldPwdEdit.getText().toString();
        if (null == oldPwd || oldPwd.length() == 0) {
            showErrorMessage("请输入原密码");
        } else {
            newPwd = newPwdEdit.getText().toString();
            confirmPwd = confirmPwdEdit.getText().toString();
            if (null == newPwd || newPwd.length() == 0) {
                showErrorMessage("请输入新密码");
            } else if (newPwd.length() < 6 || newPwd.length() > 20) {
                showErrorMessage("新密码格式不正确，密码长度为6-20位字符");
            } else if (DecimalFormatUtils.isDigits(newPwd)) {
                showErrorMessage("密码不能全为数字");
            } else if (StringUtils.isLetters(newPwd)) {
                showErrorMessage("密码不能全为字母");
            } else if (null ==  confirmPwd || confirmPwd.length() == 0) {
                showErrorMessage("请再次输入新密码");
            } else if (newPwd.equals(confirmPwd) == false) {
                showErrorMessage("两次输入的新密码不一致");
            } else {
                ret = true;
            }
        }
        return ret;
    }

    // Submits the cash password change after the inputs are valid
    final void submitPasswordChange() {
        // Nothing is sent unless every check passes; each submit builds a fresh callback with its
        // own error listener, both bound to this activity.
        if(checkPasswords()) {
            hideKeyboard();
            BaseHttpCallback callback = new BaseHttpCallback<String>(this, new MdfCashPwdResultCallback(this));
            callback.setErrorListener(new MdfCashPwdErrorCallback(this));

            ApiRequests.changePayPassword(this, oldPwd, newPwd, callback);
        }
    }

    /**
     * Otto subscriber: a posted CashPwdSetHolder closes this screen, and the event's contents are
     * not read.
     */
    @Subscribe
    public void forgetPwdSucc(CashPwdSetHolder nameHolder) {
        finish();
    }
}
