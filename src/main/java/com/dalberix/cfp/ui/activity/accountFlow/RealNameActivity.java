/*
 * Real-name verification screen: tapping the auth button schedules a dispatch that
 * RealNameSubmitCallback handles by validating the name and ID-card fields and submitting them.
 * The button id is registered with CallbackDispatcher in initData and unregistered in onDestroy,
 * so the dispatch reaches this activity only while it lives. The reply goes through requestHelper
 * to RealNameResultCallback, which posts the success notice via handler.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.login.LoginActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.ItemClickListener;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.IdCardValidator;

/**
 * 新浪支付绑卡流程
 * 1.实名认证
 * 2.未绑定银行卡时进入添加银行卡
 */
public class RealNameActivity extends BaseActivity {

    ImageView stepImage = null;
    TitleBarLayout titleBar;
    private ClearEditText nameEdit;
    private ClearEditText cardNoEdit;
    private Button authButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initView() {
        // A logged-out user sees an error here and is sent to LoginActivity at the end of
        // initView, after all views are bound.
        if (!CfpApp.getInstance().isLoggedIn()) {
            showErrorWithIcon("请您登录");
        }

        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(titleBarListener);
        titleBar.setCenterText(getString(R.string.flow_sina_zf_tile));

        // 步骤图片，第一步
        stepImage = (ImageView) findViewById(R.id.img_sp1);

        nameEdit = (ClearEditText) findViewById(R.id.edit_real_name);
        cardNoEdit = (ClearEditText) findViewById(R.id.edit_card_no);

        authButton = (Button) findViewById(R.id.btn_real_auth);
        authButton.setOnClickListener(authClickListener);

        if (!CfpApp.getInstance().isLoggedIn()) {
            startPage(LoginActivity.class);
        }
    }

    @Override
    protected void initData() {
        // Registration must come before any auth-button click, since the click only schedules a
        // dispatch under R.id.btn_real_auth.
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_real_auth, new RealNameSubmitCallback(this));

        CfpApp.getInstance().getUserManager().fetchUserAuth(this, false, null);
    }

    private ItemClickListener titleBarListener = new RealNameTitleListener(this);

    private View.OnClickListener authClickListener = new RealNameAuthClickListener(this);

    Handler handler = new Handler();

    /**
     * Wraps RealNameResultCallback; RealNameSubmitCallback passes this helper to
     * submitRealNameAuth so replies reach it.
     */
    BaseHttpCallback requestHelper = new BaseHttpCallback(this, new RealNameResultCallback(this));

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_real_auth);
    }

    /**
     * Written by the validate methods and later read by RealNameSubmitCallback and
     * RealNameSuccessCallback; empty until validation runs.
     */
    String userName = "";
    String cardNo = "";

    /**
     * Trims the name field into userName; a blank or whitespace-only entry, e.g. "  ", shows 请输入姓名
     * and returns false.
     */
    final boolean validateName() {
        boolean result = true;

        userName = nameEdit.getText().toString().trim();
        if (userName.length() == 0) {
            showErrorMessage("请输入姓名");
            result = false;
        }

        return result;
    }

    /**
     * Trims the ID field into cardNo and rejects it, each case with its own message, when empty or
     * when IdCardValidator.isValid fails; only a non-empty valid number returns true.
     */
    final boolean validateCardNo() {
        boolean result = false;

        cardNo = cardNoEdit.getText().toString();
        cardNo = cardNo.trim();

        if (cardNo.length() == 0) {
            showErrorMessage("请输入身份证号码");
        } else if (!IdCardValidator.isValid(cardNo)) {
            showErrorMessage("请输入正确的身份证号码");
        } else {
            result = true;
        }

        return result;
    }

    private View.OnClickListener rootClickListener = new RealNameRootClickListener(this);
}
