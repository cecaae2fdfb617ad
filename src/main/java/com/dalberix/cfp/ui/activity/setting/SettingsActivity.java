/*
 * Settings screen for account and app options: login phone, real-name and bank status, login and
 * pay passwords, gesture password, push toggle and logout. onResume requests the user's auth info
 * through an AuthInfoCallback. bindUserAuth fills the texts and sets userAuth, hasRealName and
 * hasBankBind, and the click handlers route by those fields. Otto events for real-name completion
 * and bank binding update the flags without a refetch. Login and logout events change the button's
 * label or close the screen.
 */
package com.dalberix.cfp.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.cache.CacheStore;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.activity.accountFlow.BankAddCardActivity;
import com.dalberix.cfp.ui.activity.accountFlow.PreSetZfPwdActivity;
import com.dalberix.cfp.ui.activity.accountFlow.RealNameActivity;
import com.dalberix.cfp.ui.activity.accountFlow.ViewRealNameActivity;
import com.dalberix.cfp.ui.activity.accountFlow.ViewUserBankActivity;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.login.LoginActivity;
import com.dalberix.cfp.ui.activity.login.LogoutCallback;
import com.dalberix.cfp.ui.activity.user.MdfLoginPwdActivity;
import com.dalberix.cfp.ui.activity.user.ViewLoginPhoneActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.holder.BindBankEvent;
import com.dalberix.cfp.ui.holder.CountHolder;
import com.dalberix.cfp.ui.holder.LogoutHolder;
import com.dalberix.cfp.ui.util.holder.RealNameEvent;
import com.dalberix.cfp.ui.util.AccountFlowGate;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.SharedPrefsUtils;
import com.squareup.otto.Subscribe;
import com.xiaomi.mipush.sdk.MiPushClient;

public class SettingsActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout bankLayout;
    private RelativeLayout gesturePwdLayout;
    private TextView authInfoText;
    private TextView bankAuthText;
    private TextView loginPwdText;
    private TextView payPwdLabel;
    private TextView payPwdValueText;
    private TextView loginPhoneText;
    private ImageView bankAuthImage;
    private RelativeLayout payPwdLayout;

    private ImageView pushImage;

    /**
     * Last value passed to bindUserAuth. It is null until the first fetch returns, and the
     * pay-password row ignores clicks while it is null.
     */
    private UserAuthBean userAuth;

    /**
     * Set by bindUserAuth and by the Otto events, so a click can route without waiting for a new
     * fetch.
     */
    private boolean hasRealName = false;
    private boolean hasBankBind = false;
    Button logoutButton;
    CacheStore presenter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        presenter = new CacheStore(this);
        TitleBarLayout title = (TitleBarLayout) findViewById(R.id.title_bar_person);
        title.setTitleBarListener(new SettingsTitleBarListener(this));

        pushImage = (ImageView) findViewById(R.id.image_push_msg_set);
        pushImage.setOnClickListener(new PushToggleClickListener(this));
        payPwdLayout = (RelativeLayout) findViewById(R.id.rl_zhifu_mima);
        payPwdLayout.setOnClickListener(this);
        payPwdLabel = (TextView) findViewById(R.id.txt_zhifu_mima_pl);
        payPwdValueText = (TextView) findViewById(R.id.txt_zhifu_mima_val);

        // A missing PUSH_SETTING counts as on, the same default PushToggleClickListener uses.
        updatePushIcon(Boolean.valueOf(SharedPrefsUtils.getBoolean(this, "PUSH_SETTING", true)));

        logoutButton = (Button) findViewById(R.id.btn_loginout);
        logoutButton.setOnClickListener(this);


        loginPhoneText = (TextView) findViewById(R.id.txt_login_phone);
        findViewById(R.id.rl_login_name).setOnClickListener(this);
        findViewById(R.id.rl_auth_info).setOnClickListener(this);

        bankLayout = (RelativeLayout) findViewById(R.id.rl_bind_bank);
        bankLayout.setOnClickListener(this);
        findViewById(R.id.rl_login_pwd).setOnClickListener(this);

        authInfoText = (TextView) findViewById(R.id.text_auth_info_action);
        bankAuthText = (TextView) findViewById(R.id.text_bank_auth_action);
        loginPwdText = (TextView) findViewById(R.id.text_login_pwd_action);

        bankAuthImage = (ImageView) findViewById(R.id.image_bank_auth);
        gesturePwdLayout = (RelativeLayout) findViewById(R.id.rl_gesture_pwd);
        gesturePwdLayout.setOnClickListener(new GestureSwitchClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_login_name :
                //跳转到查看修改登录手机号的界面
                startPage(ViewLoginPhoneActivity.class);
                break;

            case R.id.rl_auth_info:
                startRealNameFlow();
                break;

            case R.id.rl_bind_bank:
                startBankCardFlow();
                break;

            case R.id.rl_zhifu_mima:
                startPayPwdFlow();
                break;

            case R.id.rl_login_pwd:
                //跳转到修改登录密码界面
                startPage(MdfLoginPwdActivity.class);
                break;

            case R.id.btn_loginout:
                startLogoutFlow();
                break;

            default:
                break;
        }
    }

    private void startRealNameFlow() {
        // When not logged in, the login screen opens instead and nothing else runs.
        if (!CfpApp.getInstance().isLoggedIn()) {
            startPage(LoginActivity.class);
            return;
        }
        if (hasRealName) {
            // When verified but the auth info has not loaded yet, the click is ignored. This can
            // happen after a RealNameEvent arrives before the first fetch returns.
            if (userAuth == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("name", userAuth.name);
            bundle.putString("id_number", userAuth.id_number);
            startPageWithBundle(ViewRealNameActivity.class, bundle);
        } else {
            startPage(RealNameActivity.class);
        }
    }

    private void startBankCardFlow() {
        if (!CfpApp.getInstance().isLoggedIn()) {
            startPage(LoginActivity.class);
            return;
        }
        if (hasBankBind) {
            startPage(ViewUserBankActivity.class);
        } else {
            // For an unbound card, AccountFlowGate decides from userAuth, which may still be null
            // here, whether the add-card screen may open.
            if (AccountFlowGate.checkAuthFlow((BaseActivity)context, userAuth)) {
                startPage(BankAddCardActivity.class);
            }
        }
    }

    private void startLogoutFlow() {
        // The same button logs out when logged in and opens the login screen otherwise. onResume
        // and onLogin switch its label between the two.
        if (CfpApp.getInstance().isLoggedIn()) {
            logout();
        } else {
            startPage(LoginActivity.class);
        }
    }

    @Override
    protected void initData() {

    }

    //请求用户信息
    private void requestUserAuth() {
        // No loading indicator is shown for this request, which runs on every onResume.
        BaseHttpCallback resultCallback = new BaseHttpCallback<>((BaseActivity)context, new AuthInfoCallback(this));
        resultCallback.setShowLoading(false);
        ApiRequests.getUserAuth((BaseActivity)context, resultCallback);
    }

    /**
     * 绑定用户信息
     */
    void bindUserAuth(UserAuthBean userAuth) {
        this.userAuth = userAuth;
        // A null result clears userAuth but leaves the texts and flags from the previous bind
        // unchanged.
        if (userAuth != null) {
            loginPhoneText.setText(userAuth.mobile);
            if (userAuth.hadRealNameVarify()) {
                authInfoText.setText(userAuth.name);
                hasRealName = true;
            } else {
                authInfoText.setText("立即认证");
                hasRealName = false;
            }
            if (userAuth.hadBankBind()) {
                // The bank name and account are joined by two spaces; for example, name X and
                // account Y show as "X  Y".
                bankAuthText.setText(userAuth.bank_name + "  " + userAuth.bank_account);
                hasBankBind = true;
            } else {
                bankAuthText.setText("立即绑定");
                hasBankBind = false;
            }
            if(userAuth.getISetSinaPwd()){
                payPwdValueText.setText("修改");
            }else{
                payPwdValueText.setText("未设置");
            }

        }
    }

    private void startPayPwdFlow() {
        // Without loaded auth info, the click does nothing.
        if (userAuth == null) {
            return;
        }
        // AccountFlowGate must pass first. Then getISetSinaPwd chooses between fetching a redirect
        // URL, handled by WebUrlCallback, and opening PreSetZfPwdActivity.
        if (AccountFlowGate.checkAuthFlow(this ,userAuth)) {
            if(userAuth.getISetSinaPwd()){
                //修改支付密码的逻辑
                ApiRequests.getAuthRedirectUrl(this, new BaseHttpCallback<>(this, new WebUrlCallback(this)));

            }else{
                //预设支付密码
                startPage(PreSetZfPwdActivity.class);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isLogin = CfpApp.getInstance().isLoggedIn();
        if (!isLogin) {
            finish();
            logoutButton.setText("登录");
        }
        // Refetched on every resume, so states changed on pages started from here are shown on
        // return.
        requestUserAuth();
    }


    /**
     * Only sets the icon. Unlike togglePush, it neither saves the preference nor touches push
     * registration.
     */
    private void updatePushIcon(Boolean bool) {
        if (bool) {
            pushImage.setImageResource(R.mipmap.toggle_open);
        } else {
            pushImage.setImageResource(R.mipmap.toggle_close);
        }
    }

    public void togglePush(Boolean bool) {
        // The preference is saved before registration is tried, so it keeps the new value even
        // when the MiPushClient call throws and the failure message is shown.
        SharedPrefsUtils.putBoolean(this, "PUSH_SETTING", bool);
        if (bool) {
            pushImage.setImageResource(R.mipmap.toggle_open);
            try {
                MiPushClient.registerPush(SettingsActivity.this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
                showError("已开启推送", true);
            } catch (Exception e) {
                showErrorWithIcon("推送设置失败");
            }
        } else {
            pushImage.setImageResource(R.mipmap.toggle_close);
            // The off message is shown before unregistering, so if unregisterPush throws, the
            // failure message follows it.
            showError("已关闭推送", true);
            try {
                MiPushClient.unregisterPush(SettingsActivity.this);
            } catch (Exception e) {
                showErrorWithIcon("推送取消失败");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Otto event after real-name verification: marks the row as verified without a refetch.
     * userAuth keeps its older contents until the next resume.
     */
    @Subscribe
    public void refreshRealName(RealNameEvent event) {
        authInfoText.setText("已认证");
        hasRealName = true;
    }

    @Subscribe
    public void refreshBindBank(BindBankEvent event) {
        hasBankBind = true;
        bankAuthText.setText("已绑定");
        // Clears any listener on the text view itself. Row clicks go through bankLayout, which
        // keeps its listener.
        bankAuthText.setOnClickListener(null);
    }


    private void logout() {
        LogoutCallback logoutCallback = new LogoutCallback(this);
        // Logout goes through ApiRequests.bindDevice, and LogoutCallback handles the response.
        ApiRequests.bindDevice(this, new BaseHttpCallback((BaseActivity)context, logoutCallback));
    }

    @Subscribe
    public void onLogin(CountHolder holder) {
        logoutButton.setText("安全退出");
    }



    /**
     * Otto event on logout: closes the screen.
     */
    @Subscribe
    public void onLoginout(LogoutHolder event) {
        finish();
    }

}
