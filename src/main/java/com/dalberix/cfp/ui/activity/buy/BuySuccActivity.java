/*
 * Shows the result of a successful purchase: the account used, three consecutive dates counted
 * from the order time, and two buttons. The continue button, and the asset button when there is no
 * sub-account, go through onClick, which asks the shared CallbackDispatcher to run the listener
 * registered under that button's id; a sub-account instead gives the asset button new text and a
 * direct family listener. The registrations made in initView are removed by the same ids in
 * onDestroy. A missing result bean closes the screen before any view is filled.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.buy.bean.ResSinaOrderBean;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.TextHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Project  : cfp
 * Function : 购买成功界面
 */

public class BuySuccActivity extends BaseActivity implements View.OnClickListener{
    /**
     * 购买成功的结果数据
     */
    private ResSinaOrderBean succBean = null;

    private LinearLayout progMsgLayout;
    private Button continueButton;
    private Button checkAssetButton;
    private TextView accountMsgText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_success;
    }

    @Override
    protected void initView() {
        succBean = getIntent().getParcelableExtra("INTENT_SUCC_BEAN");
        if(succBean == null){
            showErrorWithIcon("参数传递错误!");
            this.finish();
            return;
        }

        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar_purchase_success);
        titleBar.setTitleBarListener(new BuySuccDialogListener(this));

        TextView yTimeText = (TextView) findViewById(R.id.tv_time_yesterday);
        TextView todayText = (TextView) findViewById(R.id.tv_time_today);
        TextView tomTimeText = (TextView) findViewById(R.id.tv_time_tomorrow);
        String curTime = succBean.ctime;
        Long curMis;
        // ctime is in seconds; an empty value falls back to the current time, divided by 1000 to
        // match. A non-numeric ctime makes Long.valueOf throw NumberFormatException.
        if(TextUtils.isEmpty(curTime)) {
            // 时间以秒为单位
            curTime = System.currentTimeMillis() / 1000 + "";
        }
        curMis = Long.valueOf(curTime);

        this.accountMsgText = (TextView) findViewById(R.id.txt_account_msg);
        this.progMsgLayout = (LinearLayout) findViewById(R.id.ll_my_prog_msg);

        if(TextHelper.isEmpty(succBean.sub_account)){
            this.accountMsgText.setText("购买账户：我的账户");
        }else{
            this.accountMsgText.setText("购买账户："+succBean.sub_account);
        }
        // The first view gets the order day, and each later view one more day (86400 seconds): a
        // ctime of 1000 gives 1000, 87400 and 173800.
        yTimeText.setText(formatDate(curMis));
        curMis += 86400;
        todayText.setText(formatDate(curMis));
        curMis += 86400;
        tomTimeText.setText(formatDate(curMis));

        checkAssetButton = (Button) findViewById(R.id.btn_check_myassert);
        // A non-empty sub_account switches the button to the family-account text and handles the
        // click directly, so the dispatcher callback under this id is not reached by that button.
        if(!TextHelper.isEmpty(succBean.sub_account)){
            checkAssetButton.setText(getString(R.string.pl_view_family_account));
            checkAssetButton.setOnClickListener(new BuySuccFamilyListener(this));
        }else{
            checkAssetButton.setOnClickListener(this);
        }

        continueButton = (Button) findViewById(R.id.btn_continue_invest);
        continueButton.setOnClickListener(this);
        registerButtonCallbacks();
    }

    private void registerButtonCallbacks(){
        //操作按钮事件
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_check_myassert, new BuySuccFundListener(this));
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_continue_invest, new BuySuccBuyListener(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Each click only schedules a dispatch by view id; the work is done by the listener
        // registered for that id in registerButtonCallbacks.
        switch (v.getId()){
            case R.id.btn_continue_invest:
                CallbackDispatcher.getInstance().scheduleDispatch(R.id.btn_continue_invest);
                break;
            case R.id.btn_check_myassert:
                CallbackDispatcher.getInstance().scheduleDispatch(R.id.btn_check_myassert);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters by the same ids used in registerButtonCallbacks, so the shared dispatcher
        // stops holding listeners built with this activity.
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_check_myassert);
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_continue_invest);
    }

    /**
     * time is in seconds and is multiplied by 1000 for Date; the day is formatted in the device's
     * default time zone, using a new formatter on each call.
     */
    public static String formatDate(long time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(time*1000));
    }
}
