/*
 * Lets a logged-in user change the login password. Clicks on the submit button go to
 * MdfPwdClickListener, and initData registers MdfPwdActionCallback for the same id.
 * validatePasswords checks the three fields and stores the old and new passwords in fields, which
 * submit then sends through ApiRequest.modifyPassword. The response is handled by
 * MdfPwdSubmitCallback wrapped in an ActivityCallback.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalberix.cfp.CfpApplication;
import com.dalberix.cfp.R;
import com.dalberix.cfp.event.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.request.ApiRequest;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.NumberUtil;
import com.dalberix.library.util.StringUtil;

public class MdfPwdActivity extends BaseActivity {

    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private View.OnClickListener clickListener  = new MdfPwdClickListener(this);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initViews() {

        // finish does not return from this method, so the views below are still bound for a screen
        // that is closing.
        if(!CfpApplication.getInstance().getSessionReady())
        {
            showErrorMessage("请您登录");
            finish();
        }
        oldPwdEdit = (EditText)findViewById(R.id.edit_old_pwd);
        newPwdEdit = (EditText)findViewById(R.id.edit_new_pwd);
        confirmPwdEdit = (EditText)findViewById(R.id.edit_new_pwd_confirm);
        Button submitButton = (Button)findViewById(R.id.btn_mdfpwd);
        submitButton.setOnClickListener(clickListener);

        TitleBarLayout mTitleBar = (TitleBarLayout)findViewById(R.id.title_bar);
        mTitleBar.setTitleBarListener(new MdfPwdTitleBarListener(this));

    }

    private String oldPassword = "";
    private String newPassword = "";



    /**
     * Checks are made in order, and only the first failure shows a message. The old password must
     * be non-empty. The new one must be 6 to 20 characters inclusive, not all digits and not all
     * letters, and must equal the confirmation. For example, "abc123" passes, "123456" fails the
     * digits rule and "abc12" fails the length rule. newPassword is updated only when the old
     * field is non-empty.
     */
    final boolean validatePasswords(){
        boolean valid =false;
        oldPassword= oldPwdEdit.getText().toString();
        if(oldPassword == null || oldPassword.length() == 0) {
            showMessage("请输入原密码");
        }
        else{
            newPassword = newPwdEdit.getText().toString();
            String confirmPassword =  confirmPwdEdit.getText().toString();

            if(newPassword == null || newPassword.length() == 0){
                showMessage("请输入新密码");
            }else if( newPassword.length()<6 || newPassword.length()>20){
                showMessage("新密码格式不正确，密码长度为6-20位字符");
            }else if(NumberUtil.isAllDigits(newPassword)){
                showMessage("密码不能全为数字");
            }else if(StringUtil.isAllLetters(newPassword)){
                showMessage("密码不能全为字母");
            }else if(confirmPassword == null || confirmPassword.length() ==0){
                showMessage("请再次输入新密码");
            }else if(!newPassword.equals(confirmPassword)){
                showMessage("两次输入的新密码不一致");
            }else
                valid = true;
        }

        return valid;


    }



    /**提交修改密码请求*/
    final void submit() {
        // Sends the values stored by the last validatePasswords call, not the current field
        // text.
        ApiRequest.modifyPassword(MdfPwdActivity.this,oldPassword,newPassword, submitCallback);
    }
    /**
     * Created at construction, so it exists before submit can run, even though it is declared
     * after submit.
     */
    private ActivityCallback submitCallback = new ActivityCallback<>(this,new MdfPwdSubmitCallback(this));


    @Override
    protected void initData() {

        // Keyed by the submit button's id, which the click listener set in initViews also targets.
        ClickEventManager.getInstance().register(R.id.btn_mdfpwd, new MdfPwdActionCallback(this));

    }
}
