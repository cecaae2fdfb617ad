/*
 * Shows whether a gesture password is on for the logged-in user and wires the two rows to match.
 * onResume rereads that state from GestureUtils each time the screen comes back. It swaps the open
 * row's listener and shows or hides the modify row, so changes made on the pages it starts appear
 * on return. A logout event closes the screen.
 */
package com.dalberix.cfp.ui.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.holder.LogoutHolder;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.GestureUtils;
import com.squareup.otto.Subscribe;

public class GestureSwitchActivity extends BaseActivity {

    private TextView statusText;
    private RelativeLayout openLayout;
    private RelativeLayout modifyLayout;
    private TitleBarLayout titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_switch;
    }

    @Override
    protected void initView() {
        openLayout = (RelativeLayout) findViewById(R.id.rl_gesture_pwd_opt);
        modifyLayout = (RelativeLayout) findViewById(R.id.rl_gesture_pwd_mdf);
        statusText = (TextView) findViewById(R.id.txt_gs_status);
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new GestureTitleBarListener(this));
    }


    @Override
    protected void initData() {
        
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The state is looked up by logon name, so each account has its own setting. When it is
        // enabled, the status text offers to close it; otherwise it offers to open it.
        if (GestureUtils.isGestureEnabled(this, CfpApp.getInstance().getUserManager().getLogonName())) {
            statusText.setText("关闭");
            openLayout.setOnClickListener(new GestureLoginLockClickListener(this));
            modifyLayout.setVisibility(View.VISIBLE);
            modifyLayout.setOnClickListener(new GestureSetPwdClickListener(this));
        } else {
            statusText.setText("打开");
            openLayout.setOnClickListener(new GestureOpenPwdClickListener(this));
            modifyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Otto subscriber method: any posted LogoutHolder closes this screen.
     */
    @Subscribe
    public void onLoginout(LogoutHolder event) {
        finish();
    }
}
