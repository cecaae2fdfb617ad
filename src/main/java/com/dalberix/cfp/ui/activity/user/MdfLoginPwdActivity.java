/*
 * Screen for changing a logged-in user's login password. The submit button's click listener and
 * the MdfLoginPwdCheckListener registered for R.id.btn_mdfpwd in initData connect the click back
 * to this activity. checkPasswords stores the old and new password in fields. submitPasswordChange
 * then sends those stored values through ApiRequests.changePassword, using one callback built per
 * activity. onDestroy removes the dispatcher registration.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.StringUtils;

public class MdfLoginPwdActivity extends BaseActivity {
    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private View.OnClickListener submitClickListener = new MdfLoginPwdClickListener(this);
    private String oldPwd = "";
    private String newPwd = "";

    /**
     * Built once when the activity is constructed and reused for every submit; a success goes to
     * MdfLoginPwdResultCallback.
     */
    private BaseHttpCallback submitCallback = new BaseHttpCallback<String>(this, new MdfLoginPwdResultCallback(this));

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_mdfpwd);
    }

    @Override
    protected void initView() {
        // Here the login check runs before any view is bound; finish() does not return early, so
        // the views are still looked up and wired.
        if (!CfpApp.getInstance().isLoggedIn()) {
            showErrorWithIcon("请您登录");
            finish();
        }
        oldPwdEdit = (EditText)findViewById(R.id.edit_old_pwd);
        newPwdEdit = (EditText)findViewById(R.id.edit_new_pwd);
        confirmPwdEdit = (EditText)findViewById(R.id.edit_new_pwd_confirm);
        Button btn = (Button)findViewById(R.id.btn_mdfpwd);
        btn.setOnClickListener(submitClickListener);

        TitleBarLayout titleBarLayout = (TitleBarLayout)findViewById(R.id.title_bar);
        titleBarLayout.setTitleBarListener(new MdfLoginPwdTitleListener(this));
    }

    @Override
    protected void initData() {
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_mdfpwd, new MdfLoginPwdCheckListener(this));
        showKeyboard(oldPwdEdit);
    }

    // Validates the old, new and confirmed password inputs
    final boolean checkPasswords() {
        boolean ret = false;
        oldPwd = oldPwdEdit.getText().toString();
        if (null == oldPwd || oldPwd.length() == 0) {
            showErrorMessage("请输入原密码");
        } else {
            newPwd = newPwdEdit.getText().toString();
            // Kept local, unlike oldPwd and newPwd, because only the comparison below needs it and
            // submitPasswordChange never sends it.
            String confirmPwd = confirmPwdEdit.getText().toString();
            if (null == newPwd || newPwd.length() == 0) {
                showErrorMessage("请输入新密码");
            } else if (newPwd.length() < 6 || newPwd.length() > 20) {
                showErrorMessage("新密码格式不正确，密码长度为6-20位字符");
            } else if (DecimalFormatUtils.isDigits(newPwd)) {
                showErrorMessage("密码不能全为数字");
            } else if (StringUtils.isLetters(newPwd)) {
                showErrorMessage("密码不能全为字母");
            } else if (null == confirmPwd || confirmPwd.length() == 0) {
                showErrorMessage("请再次输入新密码");
            } else if (newPwd.equals(confirmPwd) == false) {
                showErrorMessage("两次输入的新密码不一致");
            } else {
                ret = true;
            }
        }
        return ret;
    }

    // Submits the login password change
    final void submitPasswordChange() {
        // Sends whatever checkPasswords last stored and does no checks itself, so checkPasswords
        // must pass first.
        ApiRequests.changePassword(this, oldPwd, newPwd, submitCallback);

    }
}
