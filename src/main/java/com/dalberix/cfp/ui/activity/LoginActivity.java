/*
 * Login screen that reads a mobile number and password, checks both locally and sends them to the
 * login API. Clicks on the login button and the forgot-password text reach onClick, which passes
 * the view id to the shared ClickEventManager. The handlers for those ids are registered in
 * initData, so both initViews and initData must have run before a click has an effect. A String
 * result on loginCallback is shown as a message, and the screen closes itself when a LoginEvent of
 * type 10 arrives through the bus subscription.
 */
package com.dalberix.cfp.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.CfpApplication;
import com.dalberix.cfp.R;
import com.dalberix.cfp.event.ClickEventHandler;
import com.dalberix.cfp.event.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.api.ApiRequest;
import com.dalberix.cfp.ui.api.event.LoginEvent;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.callback.TitleBarListener;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.LogUtil;
import com.dalberix.library.util.MobileUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

    private ClearEditText mobileInput;
    private ClearEditText passwordInput;
    private Button loginButton;
    private TextView forgetPwdText;
    private TitleBarLayout titleBar;

    /**
     * Only the left title-bar button reacts, and it closes the screen; the other two are empty.
     */
    private TitleBarListener titleBarListener = new TitleBarListener() {
        @Override
        public void leftButtonClick() {
            finish();
        }

        @Override
        public void centerLayoutClick() {

        }

        @Override
        public void rightButtonClick() {

        }
    };
    Handler handler = new Handler();
    /**
     * Handles the login reply: only a String result is shown, as a message, and any other result
     * type is ignored here.
     */
    private ActivityCallback loginCallback = new ActivityCallback<>(this, new ActivityCallback.CallbackProcessor() {
        @Override
        public void callbackProcessor(int resultCode, Object resultData, String rspJson) {
            if (resultData instanceof String) {
                showMessage((String) resultData);
            }
        }
    });

    final void attemptLogin() {
        // The checks short-circuit, so the password is read and checked only when the mobile
        // number passes. At most one validation message appears per attempt, and both fields are
        // stored before the request reads them.
        if (checkMobile() && checkPassword()) {
            ApiRequest.login(LoginActivity.this, mobileNumber, password, loginCallback);
        }
    }

    /**
     * Filled by checkMobile just before the request is sent, and holds the trimmed input.
     */
    private String mobileNumber = "";

    private boolean checkMobile() {
        boolean checkat = true;
        // Trimmed so that leading or trailing spaces don't make the format check fail.
        mobileNumber = mobileInput.getText().toString().trim();
        if (!MobileUtils.isMobile(mobileNumber)) {
            showMessage("请输入正确的手机号码");
            checkat = false;
        }
        return checkat;
    }

    private String password = "";

    private boolean checkPassword() {
        boolean checkat = true;
        // Not trimmed, so input made only of spaces counts as non-empty and passes this check.
        password = passwordInput.getText().toString();
        if (password.length() <= 0) {
            showMessage("请输入登录密码");
            checkat = false;
        }
        return checkat;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        mobileInput = (ClearEditText) findViewById(R.id.edit_mobile);
        passwordInput = (ClearEditText) findViewById(R.id.edit_password);
        loginButton = (Button)findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        forgetPwdText = (TextView)findViewById(R.id.text_forget_pwd);
        forgetPwdText.setOnClickListener(this);

        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(titleBarListener);
    }

    @Override
    protected void initData() {
        // An existing session only produces a message; the screen still stays open and registers
        // its handlers.
        if (CfpApplication.getInstance().getSessionReady()){
            showErrorMessage("已登录");
        }
        LogUtil.log("webqtstr", CfpApplication.getInstance().getSessionManager().getQtStr());
        // Handlers are keyed by view id in a shared manager, and onClick forwards the clicked
        // view's id to these entries.
        ClickEventManager.getInstance().register(R.id.btn_login, new ClickEventHandler() {
            @Override
            public void onClick() {
                attemptLogin();
            }
        });
        ClickEventManager.getInstance().register(R.id.text_forget_pwd, new ClickEventHandler() {
            @Override
            public void onClick() {
                Intent intent = new Intent(LoginActivity.this, SetDrawPwdActivity.class);
                intent.putExtra(BaseActivity.INTENT_IS_RESET_DRAW_PWD, true);
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void loginSucc(LoginEvent event) {
        // Only type 10 closes the screen, and other LoginEvent types are ignored.
        if (event.getType() == 10) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by id through ClickEventManager, which holds the handlers registered in
        // initData.
        ClickEventManager.getInstance().performClick(v.getId());
    }
}
