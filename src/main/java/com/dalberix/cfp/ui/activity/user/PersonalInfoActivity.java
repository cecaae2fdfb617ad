/*
 * Shows the user's security settings: real-name authentication, bank card binding, login password
 * and withdrawal password. initViews binds the four rows to this activity's onClick and registers
 * one ClickEventManager callback per row id. initData then requests the user's auth record through
 * ApiRequest.getUserAuth, handled by PersonalInfoCallback. Three Otto @Subscribe methods update
 * the status flags when bank-bound, withdrawal-password or real-name events arrive. They receive
 * events only while the instance is registered with an Otto bus.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.event.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.request.ApiRequest;
import com.dalberix.cfp.ui.request.event.BankBoundEvent;
import com.dalberix.cfp.ui.request.event.DrawPwdEvent;
import com.dalberix.cfp.ui.request.event.RealNameEvent;
import com.dalberix.cfp.ui.view.TitleBarLayout;

/**
 * Each security row forwards its click to ClickEventManager by view id. The handlers are
 * registered in registerClickActions and released in onDestroy.
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {


    private View contentView;
    TextView authInfoText, bankAuthText;
    RelativeLayout bindBankLayout;
    ImageView bankAuthImage;
    private TextView loginPwdText, drawPwdText;
    /**
     * userAuth and the three status flags are package-private, so classes in this package, such as
     * the callbacks built with this activity, can read and set them.
     */
    UserAuthBean userAuth;
    boolean realNameAuthed = false;
    boolean bankBound = false;
    boolean drawPwdSet = false;

    @Override
    public void onClick(View view) {
        // Any id other than the four rows is ignored.
        switch (view.getId()) {
            case R.id.rl_auth_info:
                ClickEventManager.getInstance().performClick(R.id.rl_auth_info);
                break;
            case R.id.rl_bind_bank:
                ClickEventManager.getInstance().performClick(R.id.rl_bind_bank);
                break;
            case R.id.rl_login_pwd:
                ClickEventManager.getInstance().performClick(R.id.rl_login_pwd);
                break;
            case R.id.rl_draw_pwd:
                ClickEventManager.getInstance().performClick(R.id.rl_draw_pwd);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initViews() {

        TitleBarLayout mTitleBar = (TitleBarLayout) findViewById(R.id.title_bar_person);
        mTitleBar.setTitleBarListener(new PersonalInfoTitleBarListener(this));
        contentView = findViewById(R.id.layout_content_view);

        findViewById(R.id.rl_auth_info).setOnClickListener(this);
        bindBankLayout = (RelativeLayout) findViewById(R.id.rl_bind_bank);
        bindBankLayout.setOnClickListener(this);
        findViewById(R.id.rl_login_pwd).setOnClickListener(this);
        findViewById(R.id.rl_draw_pwd).setOnClickListener(this);

        authInfoText = (TextView) findViewById(R.id.text_auth_info_action);
        bankAuthText = (TextView) findViewById(R.id.text_bank_auth_action);
        loginPwdText = (TextView) findViewById(R.id.text_login_pwd_action);
        drawPwdText = (TextView) findViewById(R.id.text_draw_pwd_action);
        bankAuthImage = (ImageView) findViewById(R.id.image_bank_auth);
        // Registered after the rows get their click listener, so every forwarded id has a handler
        // by the time the screen is shown.
        registerClickActions();
    }

    private void registerClickActions() {

        // Opens the real-name authentication action for the auth row.
        ClickEventManager.getInstance().register(R.id.rl_auth_info, new PersonalInfoAuthCallback(this));
        // 点击绑定银行卡
        ClickEventManager.getInstance().register(R.id.rl_bind_bank, new PersonalInfoBindBankCallback(this));
        // 点击修改登录密码
        ClickEventManager.getInstance().register(R.id.rl_login_pwd, new PersonalInfoLoginPwdCallback(this));
        // 点击修改支付密码
        ClickEventManager.getInstance().register(R.id.rl_draw_pwd, new PersonalInfoDrawPwdCallback(this));
    }


    @Override
    protected void initData() {
        loadAuthInfo();

    }

    private void loadAuthInfo() {
        // Uses the inherited context, cast to BaseActivity, both as the request's owner and as the
        // activity for the ActivityCallback.
        ApiRequest.getUserAuth(((BaseActivity) context), new ActivityCallback(((BaseActivity) context), new PersonalInfoCallback(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases all four ids registered in registerClickActions. This keeps the shared manager
        // from holding callbacks built with this activity after it is destroyed.
        ClickEventManager.getInstance().unregister(R.id.rl_auth_info);
        ClickEventManager.getInstance().unregister(R.id.rl_bind_bank);
        ClickEventManager.getInstance().unregister(R.id.rl_login_pwd);
        ClickEventManager.getInstance().unregister(R.id.rl_draw_pwd);
    }

    @Subscribe
    public void refreshBindBank(BankBoundEvent event) {
        // Only sets the flag; the bank label and image are not changed here.
        bankBound = true;
    }

    @Subscribe
    public void refreshDrawPwd(DrawPwdEvent event) {
        drawPwdSet = true;
        // Applies only once userAuth is loaded. It keeps the cached auth data in line with drawPwdSet.
        if (userAuth != null) {
            userAuth.draw_pwd_set = "1";
        }
    }

    @Subscribe
    public void refreshRealName(RealNameEvent event) {
        // authInfoText is bound in initViews, so this event can update the label directly.
        authInfoText.setText("已认证");
        realNameAuthed = true;
    }

}
