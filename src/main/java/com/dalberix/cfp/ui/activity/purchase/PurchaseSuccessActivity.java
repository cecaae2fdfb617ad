/*
 * Confirms a purchase and shows three dates, starting from a seconds timestamp passed in the
 * "currentDate" extra: that day, one day later and two days later. The two buttons go through the
 * shared ClickEventManager. onClick forwards their ids, registerButtonCallbacks (called at the end
 * of initViews) attaches the actions, and onDestroy removes them.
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
 * 购买成功页面
 */
public class PurchaseSuccessActivity extends BaseActivity implements View.OnClickListener {

    private Button checkButton;
    private Button continueButton;

    /**
     * Scales seconds to milliseconds and formats the result as a date in the device default time
     * zone; 86400 is one day after the epoch.
     */
    public static String formatDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//如：2011-08-08
        return sdf.format(new Date(time * 1000));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_success;
    }

    @Override
    protected void initViews() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar_purchase_success);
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

        TextView timeYesterday = (TextView) findViewById(R.id.tv_time_yesterday);
        TextView timeToday = (TextView) findViewById(R.id.tv_time_today);
        TextView timeTomorrow = (TextView) findViewById(R.id.tv_time_tomorrow);

        // Long.valueOf throws NumberFormatException when the extra is missing or not numeric,
        // before any date is shown.
        long currentDate = Long.valueOf(getIntent().getStringExtra("currentDate"));//当前时间

        // The view named for yesterday shows the passed date itself; the next two views add 86400
        // and 172800 seconds.
        timeYesterday.setText(formatDate(currentDate));
        // The long literals keep the day arithmetic in long.
        timeToday.setText(formatDate(currentDate + 24L * 60L * 60L));
        timeTomorrow.setText(formatDate(currentDate + 24L * 60L * 60L + 24L * 60L * 60L));

        checkButton = (Button) findViewById(R.id.btn_check_myassert);
        checkButton.setOnClickListener(this);
        continueButton = (Button) findViewById(R.id.btn_continue_invest);
        continueButton.setOnClickListener(this);

        registerButtonCallbacks();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue_invest:
                ClickEventManager.getInstance().performClick(R.id.btn_continue_invest);
                break;
            case R.id.btn_check_myassert:
                ClickEventManager.getInstance().performClick(R.id.btn_check_myassert);
                break;
            default:
                break;
        }
    }


    private void registerButtonCallbacks() {
        ClickEventManager.getInstance().register(R.id.btn_check_myassert, new ClickEventManager.ClickEvent() {
            @Override
            public void doClick() {
                // Opens the screen reached through gotoMePositionActivity.
                IntentUtil.gotoMePositionActivity(PurchaseSuccessActivity.this);
            }
        });
        ClickEventManager.getInstance().register(R.id.btn_continue_invest, new ClickEventManager.ClickEvent() {
            @Override
            public void doClick() {
                // Continuing to invest only closes this screen.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the two handlers registered in registerButtonCallbacks.
        ClickEventManager.getInstance().unregister(R.id.btn_check_myassert);
        ClickEventManager.getInstance().unregister(R.id.btn_continue_invest);
    }
}
