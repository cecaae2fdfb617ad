/*
 * Collects a real name and an ID card number for identity authentication. initViews binds the two
 * inputs and the submit button, whose clicks go to RealNameAuthClickListener. initData registers
 * RealNameActionCallback for that button's id and loads the user's info through the session
 * manager. validateName and validateCardNo trim and store the inputs in the name and cardNo
 * fields, and submitCallback wraps RealNameSubmitCallback for the response. The registration is
 * removed in onDestroy.
 */
package com.dalberix.cfp.ui.activity.user;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.dalberix.cfp.CfpApplication;
import com.dalberix.cfp.R;
import com.dalberix.cfp.event.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.activity.LoginActivity;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.callback.TitleBarListener;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.IdCardValidator;

public class RealNameActivity extends BaseActivity {
    TitleBarLayout titleBar;
    private ClearEditText nameEdit, cardNoEdit;
    private Button submitButton;
    private TitleBarListener titleBarListener = new RealNameTitleBarListener(this);
    private View.OnClickListener submitClickListener = new RealNameAuthClickListener(this);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }




    /**
     * Trims and stores name, and then requires it to be non-empty. A name of only spaces trims to
     * "" and fails with "请输入姓名".
     */
    final boolean validateName(){
        boolean ret = true;
        String errorMsg = "";
        name = nameEdit.getText().toString().trim();
        if(name.length() == 0){
            ret = false;
            errorMsg = "请输入姓名";
            showMessage(errorMsg);
        }
        return ret;
    }

    /**
     * Trims and stores cardNo, then requires it to be non-empty and accepted by
     * IdCardValidator.isValid. Only the first failure is shown.
     */
    final boolean validateCardNo() {
        boolean ret = true;
        String errorMsg = "";
        cardNo = cardNoEdit.getText().toString();
        cardNo = cardNo.trim();
        if(cardNo.length() == 0){
            ret = false;
            errorMsg = "请输入身份证号码";
            showMessage(errorMsg);
        }else if(!IdCardValidator.isValid(cardNo)){
            ret = false;
            errorMsg = "请输入正确的身份证号码";
            showMessage(errorMsg);
        }
        return ret;
    }

    Handler handler = new Handler();

    /**
     * Created at construction with this activity, so it is ready before any submit runs.
     */
    ActivityCallback submitCallback = new ActivityCallback<>(this,new RealNameSubmitCallback(this));

    @Override
    protected void initViews() {

        // Unlike MdfPwdActivity, this screen does not finish without a session. Setup continues,
        // and the same check at the end opens LoginActivity.
        if (!CfpApplication.getInstance().getSessionReady()) {
            showErrorMessage("请您登录");
        }


        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(titleBarListener);
        nameEdit = (ClearEditText) findViewById(R.id.edit_real_name);
        cardNoEdit = (ClearEditText) findViewById(R.id.edit_card_no);

        submitButton = (Button) findViewById(R.id.btn_real_auth);

        submitButton.setOnClickListener(submitClickListener);


        if (!CfpApplication.getInstance().getSessionReady()) {
            openActivity(LoginActivity.class);
        }

    }

    /**
     * 输入的姓名、身份证号
     */
    String name="",cardNo="";

    private View.OnClickListener clickListener = new RealNameClickListener(this);

    @Override
    protected void initData() {
        ClickEventManager.getInstance().register(R.id.btn_real_auth, new RealNameActionCallback(this));
        CfpApplication.getInstance().getSessionManager().loadUserInfo(this, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the id registered in initData, so the shared manager no longer holds a callback
        // built with this activity.
        ClickEventManager.getInstance().unregister(R.id.btn_real_auth);
    }




}
