/*
 * Tells the user that a recharge started at a given time is still being processed, and offers a
 * button to phone customer service. The start time arrives as a string of seconds in the
 * "RECHARGE_TIME" extra and is formatted by formatTime. The button's click listener only forwards
 * to the shared ClickEventManager. initData registers the phone call under the button id there,
 * and onDestroy removes it, so the button acts only between those two steps.
 */
package com.dalberix.cfp.ui.activity.purchase;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.event.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.view.TitleBarLayout.TitleBarListener;
import com.dalberix.cfp.utils.IntentUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description:充值处理中的提示界面
 */
public class LostActivity extends BaseActivity{

    /**
     * 把秒数转为时间
     */
    public static String formatTime(long time){
        // Uses the device default time zone and locale, and builds a new formatter on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//如：2011-08-08 20:08:19
        // The input is in seconds, so it is scaled to milliseconds; for example, 60 becomes
        // Date(60000), one minute after the epoch.
        return sdf.format(new Date(time*1000));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lost;
    }
    @Override
    protected void initViews() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar_lost);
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
        //取值
        long rechargeTime = Long.valueOf(getIntent().getStringExtra("RECHARGE_TIME"));
        TextView rechargeText = (TextView) findViewById(R.id.tv_recharge_time);
        // rechargeTime was parsed with Long.valueOf, so a missing or non-numeric extra throws
        // NumberFormatException before this text is set.
        rechargeText.setText("您于"+formatTime(rechargeTime)+"发起的充值正在处理中...");
        Button contractKefu = (Button) findViewById(R.id.btn_contract_kefu);
        contractKefu.setOnClickListener(kefuClickListener);
    }

    private View.OnClickListener kefuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches by id only; the actual action is whatever initData registered for
            // btn_contract_kefu.
            ClickEventManager.getInstance().performClick(R.id.btn_contract_kefu);
        }
    };

    @Override
    protected void initData() {
        ClickEventManager.getInstance().register(R.id.btn_contract_kefu,new ClickEventManager.ClickEvent(){
            @Override
            public void doClick() {
                // The number dialled comes from the contact_number string resource.
                IntentUtil.callPhone(context, R.string.contact_number);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the handler registered in initData, which captures this activity's context.
        ClickEventManager.getInstance().unregister(R.id.btn_contract_kefu);
    }
}
