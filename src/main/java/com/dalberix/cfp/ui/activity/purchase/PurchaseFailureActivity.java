/*
 * Shown after a failed purchase, with two ways out: the title bar's left action and the retry
 * button. Both simply finish the screen, returning to whatever screen lies beneath it in the back
 * stack. The right title action does nothing, and initData has no work.
 */
package com.dalberix.cfp.ui.activity.purchase;

import android.view.View;
import android.widget.Button;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.view.TitleBarLayout.TitleBarListener;

/**
 *
 * 购买失败界面
 */
public class PurchaseFailureActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_failure;
    }
    @Override
    protected void initViews() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar_purchase_failure);
        Button btnAgain = (Button) findViewById(R.id.btn_pruchase_again);
        titleBar.setTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                //无右按钮
            }
        });
        // The retry button resubmits nothing; it only closes this screen.
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
