/*
 * Confirms that a payment password was set or changed. The boolean intent extra INTENT_IS_MODIFY,
 * which is false when absent, chooses the wording. False keeps the layout's texts, and true
 * replaces the title and the result heading with the change-password wording. Taps on the button
 * and the title bar go to helper listeners.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;

/**
 * 新浪注册/修改支付密码成功界面
 * */
public class FlowRegSuccActivity extends BaseActivity {

    /**
     * 完成按钮
     */
    private Button successButton;

    private TitleBarLayout titleBar;

    /**
     * 获得布局Id
     * @return 布局Id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_flow_reg_succ;
    }

    /**
     * 初始化UI
     */
    @Override
    protected void initView() {
        boolean isModify = getIntent().getBooleanExtra("INTENT_IS_MODIFY", false);

        successButton = (Button)findViewById(R.id.btn_succ);
        successButton.setOnClickListener(new FlowRegSuccClickListener(FlowRegSuccActivity.this));

        titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new FlowRegSuccTitleListener(FlowRegSuccActivity.this));

        //按修改密码还是设置密码显示不同的数据
        if (isModify) {
            // Only the modify case changes any text, so the set-password wording must come from
            // the layout itself.
            titleBar.setCenterText("修改新浪支付密码");
            ((TextView)findViewById(R.id.txt_result_title)).setText("修改支付密码成功");
        }
    }

    /**
     * 获得数据
     */
    @Override
    protected void initData() {

    }
}
