/*
 * First step of setting the payment password. It shows a status text and a button handled by
 * PreSetZfPwdClickListener. requestRedirectUrl asks for a redirect URL and passes the response to
 * PreSetZfPwdResultCallback. When a SinaPwdSetHolder event arrives, the activity finishes.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.widget.Button;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.holder.SinaPwdSetHolder;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;

/**
 * 设置新浪支付密码界面（第一步）
 */
public class PreSetZfPwdActivity extends BaseActivity {
    /**
     * 标题栏
     */
    private TitleBarLayout titleBar = null;

    /**
     * 获得布局Id
     * @return 布局Id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_set_sina_zf_pwd;
    }

    /**
     * 初始化UI
     */
    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.txt_flow_bind_bank)).setText(getString(R.string.flow_succ));
        titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new PreSetZfPwdTitleListener(PreSetZfPwdActivity.this));
        titleBar.setCenterText(getString(R.string.flow_sina_zf_tile));
        ((Button)findViewById(R.id.btn_set_sina_zf_pwd)).setOnClickListener(new PreSetZfPwdClickListener(PreSetZfPwdActivity.this));
    }

    /**
     * It is package-private and final so helper classes in this package can start the request;
     * nothing in this class calls it.
     */
    final void requestRedirectUrl() {
        ApiRequests.getRedirectUrl(PreSetZfPwdActivity.this, new BaseHttpCallback<BaseActivity>(PreSetZfPwdActivity.this, new PreSetZfPwdResultCallback(PreSetZfPwdActivity.this)));
    }

    /**
     * 设置新浪支付密码后的动作
     * @param bindBankSuccess
     */
    @Subscribe
    public void onSetSianPwdSucc(SinaPwdSetHolder bindBankSuccess) {
        // Otto delivers this only while the activity is registered on a bus. The event's content
        // is never read; its arrival alone closes the screen.
        finish();
    }

    /**
     * 用于获得数据
     */
    @Override
    protected void initData() {

    }
}
