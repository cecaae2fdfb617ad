/*
 * Shows that a recharge started at the time passed in the Intent is still being processed and
 * offers a customer-service button. The button's click is handled by LostClickListener, while
 * initData registers LostCallPhoneListener with the shared CallbackDispatcher under the button id,
 * and onDestroy removes it.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

/***
 * Project  : cfp
 * Function : 加款失败界面
 */
public class LostActivity extends BaseActivity{
    private View.OnClickListener kefuClickListener = new LostClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lost;
    }

    @Override
    protected void initView() {
        //标题栏事件
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar_lost);
        titleBar.setTitleBarListener(new LostBackListener(this));

        //充值时间
        long nowTime = Long.valueOf(getIntent().getStringExtra("RECHARGE_TIME"));
        ((TextView) findViewById(R.id.tv_recharge_time)).setText("您于"+formatTime(nowTime)+"发起的充值正在处理中...");

        //联系客服按钮事件
        ((Button) findViewById(R.id.btn_contract_kefu)).setOnClickListener(kefuClickListener);
    }

    @Override
    protected void initData() {
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_contract_kefu, new LostCallPhoneListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the registration made in initData by the same id, so the shared dispatcher stops
        // holding a listener built with this activity.
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_contract_kefu);
    }

    /**
     * Expects seconds, multiplies by 1000 for Date and prints to the second in the device's
     * default time zone.
     */
    public static String formatTime(long time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(time*1000));
    }
}
