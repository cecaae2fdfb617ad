/*
 * Builds the about screen: it shows the app version, wires the contact, feedback, upgrade and
 * logout rows, and keeps the logout button's label in line with the login state. Every row gets
 * the same AboutClickListener, while initData registers a handler per view id with the
 * ClickEventManager singleton, so the same ids tie the two together. Version and upgrade checks go
 * through ApiRequest with callbacks wrapped in ActivityCallback. The button label is set from an
 * Otto login event and checked again in onResume.
 */
package com.dalberix.cfp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.cfp.CfpApplication;
import com.dalberix.cfp.R;
import com.dalberix.cfp.event.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.request.ApiRequest;
import com.dalberix.cfp.ui.request.event.LoginEvent;
import com.dalberix.cfp.ui.view.TitleBarLayout;

/**
 *
 * 关于我们首页
 *
 */
public class AboutActivity extends BaseActivity {
    private TitleBarLayout titleBar;
    private TextView versionText;
    private RelativeLayout contractUsLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout upgradeLayout;

    Button logoutButton;


    /**
     * One listener instance serves all four clickable views set up in initViews.
     */
    private View.OnClickListener clickListener=new AboutClickListener(this);


    /**
     * Asks the server for the current Android version; the reply reaches AboutVersionCallback
     * through an ActivityCallback bound to this activity.
     */
    final void requestVersionCheck() {
        AboutVersionCallback callback = new AboutVersionCallback(this);
        ApiRequest.checkAndroidVersion(this, new ActivityCallback((BaseActivity)context,callback));
    }


    final void checkUpgrade() {
        AboutUpgradeCallback callback = new AboutUpgradeCallback(this);
        ApiRequest.checkUpgrade(this, new ActivityCallback<>(this,callback));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        titleBar=(TitleBarLayout)findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new AboutTitleBarListener(this));
        versionText=(TextView)findViewById(R.id.txt_version_name);
        contractUsLayout=(RelativeLayout)findViewById(R.id.rl_contract_us);
        contractUsLayout.setOnClickListener(clickListener);
        feedbackLayout=(RelativeLayout)findViewById(R.id.rl_feedback);
        feedbackLayout.setOnClickListener(clickListener);
        upgradeLayout=(RelativeLayout)findViewById(R.id.rl_uppegrade);
        upgradeLayout.setOnClickListener(clickListener);
        logoutButton=(Button)findViewById(R.id.btn_loginout);
        logoutButton.setOnClickListener(clickListener);
        versionText.setText("For Android v"+CfpApplication.getInstance().getVersionName());
    }

    @Override
    protected void initData() {
        // Handlers are keyed by the same view ids that initViews attaches the click listener to,
        // so the id links a tap to its handler.
        ClickEventManager.getInstance().register(R.id.btn_loginout, new AboutLogoutClickHandler(this));
        ClickEventManager.getInstance().register(R.id.rl_contract_us, new AboutContactUsClickHandler(this));
        ClickEventManager.getInstance().register(R.id.rl_feedback, new AboutFeedbackClickHandler(this));
        ClickEventManager.getInstance().register(R.id.rl_uppegrade, new AboutUpgradeClickHandler(this));
    }

    @com.squareup.otto.Subscribe
    public void onLogin(LoginEvent msg) {
        logoutButton.setText("退出登录");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the logged-out case is handled here; when a session is ready, the label stays as
        // the layout or the last login event left it.
        if(!CfpApplication.getInstance().getSessionReady())
            logoutButton.setText("登录");
    }
}
