/*
 * Phone-and-password login screen. Taps on the login button and the forget link are not handled
 * directly: onClick hands the view id to CallbackDispatcher, which runs the LoginClickHandler or
 * ForgetPwdClickHandler registered in initData and removed in onDestroy. A valid login sends
 * ApiRequests.login with loginRequest. Its LoginResultCallback saves the number, may open
 * SetGesturePwd and posts CountHolder(10), on which loginSucc closes this page.
 */
package com.dalberix.cfp.ui.activity.login;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.ItemClickListener;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.holder.CountHolder;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.MobileUtils;
import com.dalberix.library.util.TextHelper;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private Button loginButton;

    //input view
    private ClearEditText mobileEdit;
    private ClearEditText passwordEdit;
    private TextView forgetPwdText;
    private TitleBarLayout titleBar;

    /**
     * Read from INTENT_GS_OPT in initView. It is package-visible because LoginResultCallback
     * checks it for 101 after a successful login.
     */
    int gestureOption = 0;

    private ItemClickListener titleBarListener = new LoginTitleBarListener(this);

    private Handler handler = new Handler();

    /**
     * Reused for every login attempt. Its LoginResultCallback acts only on a successful result and
     * reads mobileNumber and gestureOption from this activity.
     */
    private BaseHttpCallback loginRequest = new BaseHttpCallback(this, new LoginResultCallback(this));

    /**
     * Filled, trimmed, by validateMobile just before each request; LoginResultCallback saves it as
     * the logon name after success.
     */
    String mobileNumber = "";
    private String password = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mobileEdit = (ClearEditText) findViewById(R.id.edit_mobile);
        mobileEdit.setText(CfpApp.getInstance().getUserManager().getSavedLogonName(this));
        // Moves the cursor after the prefilled saved number instead of leaving it at the start.
        mobileEdit.setSelection(mobileEdit.getText().length());
        passwordEdit = (ClearEditText) findViewById(R.id.edit_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        forgetPwdText = (TextView) findViewById(R.id.text_forget_pwd);
        forgetPwdText.setOnClickListener(this);

        // With option 101, logout sends a bindDevice request at once. On success,
        // LogoutCallback logs the current user out.
        this.gestureOption = getIntent().getIntExtra("INTENT_GS_OPT", 0);
        if (gestureOption == 101) {
            logout();
        }
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(titleBarListener);
    }

    /**
     * Chooses the field that still needs input. With a number already present, focus and keyboard
     * go to the password field, otherwise to the mobile field. It runs from initData, after
     * initView has prefilled the number.
     */
    private void focusInputAndShowKeyboard() {
        if (!TextHelper.isEmpty(mobileEdit.getText().toString())) {
            passwordEdit.setFocusable(true);
            passwordEdit.requestFocus();
            passwordEdit.setFocusableInTouchMode(true);
            InputMethodManager inputManager = (InputMethodManager) passwordEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            showKeyboard(passwordEdit);
        } else {
            mobileEdit.setFocusable(true);
            mobileEdit.requestFocus();
            mobileEdit.setFocusableInTouchMode(true);
            //显示输入法
            InputMethodManager inputManager = (InputMethodManager) mobileEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            showKeyboard(mobileEdit);
        }
    }

    /**
     * Sends bindDevice with a loading indicator and returns at once; LogoutCallback handles the
     * result.
     */
    private void logout() {
        BaseHttpCallback<String> logoutRequest = new BaseHttpCallback<String>(this, new LogoutCallback(this));
        logoutRequest.setShowLoading(true);
        ApiRequests.bindDevice(this, logoutRequest);
    }

    @Override
    protected void initData() {
        // Both handlers are keyed by view id, and onClick only schedules a dispatch for that id,
        // so it depends on these registrations.
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_login, new LoginClickHandler(this));
        CallbackDispatcher.getInstance().registerCallback(R.id.text_forget_pwd, new ForgetPwdClickHandler(this));
        focusInputAndShowKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entries so the dispatcher stops holding handlers that keep a reference to
        // this finished activity.
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_login);
        CallbackDispatcher.getInstance().unregisterCallback(R.id.text_forget_pwd);
    }

    @Override
    public void onClick(View v) {
        // The dispatch is only scheduled here; the handler registered in initData for this id does
        // the work.
        CallbackDispatcher.getInstance().scheduleDispatch(v.getId());
    }

    /**
     * 校验手机号和密码，通过后发起登录请求
     */
    final void attemptLogin() {
        // The check short-circuits: an invalid number shows only the number error and leaves the
        // password unchecked. Both validators refresh the fields sent in the request.
        if (validateMobile() && validatePassword()) {
            hideKeyboard();
            ApiRequests.login(this, mobileNumber, password, loginRequest);
        }
    }

    @com.squareup.otto.Subscribe
    public void loginSucc(CountHolder holder) {
        // Only a count of 10, which LoginResultCallback posts after success, closes the page;
        // other counts are ignored.
        if (holder.getCount() == 10) {
            finish();
        }
    }

    /**
     * 校验手机号
     */
    private boolean validateMobile() {
        mobileNumber = mobileEdit.getText().toString().trim();

        boolean valid = true;

        if (!MobileUtils.isMobile(mobileNumber)) {
            showErrorMessage("请输入正确的手机号码");
            valid = false;
        }
        return valid;
    }

    /**
     * 校验密码不为空
     */
    private boolean validatePassword() {
        boolean valid = true;
        // The password is not trimmed, unlike the number, so a password made only of spaces passes
        // this check.
        password = passwordEdit.getText().toString();

        if (password.length() > 0) {
            valid = true;
        } else {
            valid = false;
            showErrorMessage("请输入登录密码");
        }

        return valid;
    }
}
