/*
 * Shows the wait screen for a remote order and polls its status until the order settles. initView
 * reads the order id and type from the intent, shows texts for that type, and sends the first
 * query. SinaOrderCallback passes each reply to handleOrderResult, which routes it to a handler
 * for that type. Status "0" posts a poll task that queries again after 2000 ms. Status "1" or "-1"
 * opens a result screen, except for redeem "-1", which stays here. The finished flag tells the
 * callback to drop later replies.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.buy.bean.ResSinaOrderBean;
import com.dalberix.cfp.ui.activity.recharge.RechargeFailedActivity;
import com.dalberix.cfp.ui.activity.recharge.RechargeSuccActivity;
import com.dalberix.cfp.ui.activity.redeem.RedeemSuccessActivity;
import com.dalberix.cfp.ui.activity.withdraw.DrawResultActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.holder.CountValueHolder;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.TextHelper;

public class SinaH5URLSwitchActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Both values come from intent extras in initView, and each type branch below compares
     * orderType with fixed strings.
     */
    private String orderId = "";
    private String orderType = "";

    private Button confirmButton;
    private TextView statusTitle;
    private TextView statusDesc;

    /**
     * SinaOrderCallback checks this flag, so once it is set, replies from polls still in flight
     * are ignored.
     */
    boolean finished = false;
    /**
     * Counts the queries sent so far; only the first one shows the loading indicator, and the
     * waiting-dot count comes from it.
     */
    private int pollCount = 0;
    private com.dalberix.cfp.ui.view.TitleBarLayout titleBar;

    /**
     * An orderType that matches none of the four strings does nothing here, so no further poll is
     * scheduled.
     */
    void handleOrderResult(ResSinaOrderBean data) {
        if (orderType.equals("buy")) {
            handleBuyResult(data);
        } else if (orderType.equals("direct")) {
            handleDirectResult(data);
        } else if (orderType.equals("withdraw")) {
            handleWithdrawResult(data);
        } else if (orderType.equals("redeem")) {
            handleRedeemResult(data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sina_h5_switch;
    }

    @Override
    protected void initView() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new SinaTitleBarListener(this));
        orderId = getIntent().getStringExtra("INTENT_ORDER_ID");
        orderType = getIntent().getStringExtra("INTENT_ORDER_TYPE");
        statusTitle = (TextView) findViewById(R.id.txt_wait_title);
        statusDesc = (TextView) findViewById(R.id.txt_wait_desc);
        confirmButton = (Button) findViewById(R.id.btn_comfirm);
        confirmButton.setOnClickListener(this);
        // The status texts are set before the first query so the screen has text while the request
        // runs.
        showStatusTexts();
        queryOrderStatus();
        Button callActivity = (Button)findViewById(R.id.btn_contract_eqs);
        callActivity.setOnClickListener(new com.dalberix.cfp.ui.activity.buy.SinaCallPhoneListener(this));
    }

    /**
     * Package-private so that the four poll tasks can call it.
     */
    final void queryOrderStatus() {
        final BaseHttpCallback callback = new BaseHttpCallback(this, new com.dalberix.cfp.ui.activity.buy.SinaOrderCallback(this));
        if (pollCount == 0) {
            // 只有首屏显示进度条
            callback.setShowLoading(true);
        } else {
            // 后面的就不显示进度条了
            callback.setShowLoading(false);
        }
        ApiRequests.getSinaOrder(this, orderId, orderType, callback);
        // The count goes up after the request is sent, so the first reply sees pollCount 1.
        ++pollCount;
    }

    private void handleWithdrawResult(ResSinaOrderBean data) {
        if (data.status.equals("0")) {
            // Dots cycle with the poll count: replies after query 1, 2, 3 and 4 show 1, 2, 3 and 0
            // dots.
            showWaitingDots(pollCount % 4);
            // 未处理完成
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new com.dalberix.cfp.ui.activity.buy.SinaWithdrawPollTask(this), 2000);
        } else if (data.status.equals("1")) {
            // order send succ
            finished = true;
            Bundle bundle = new Bundle();
            // The amounts are divided by 100 before display; for example a fee of "250" is passed
            // as "2.5".
            bundle.putString("INTENT_DRAW_FEE", "" + Double.valueOf(data.fee) / 100);
            bundle.putBoolean("INTENT_IS_SUCC", true);
            bundle.putString("INTENT_DRAW_VAL", "" + Double.valueOf(data.amount) / 100);
            bundle.putString("INTENT_ID", data.withdraw_id);
            startPageWithBundle(DrawResultActivity.class, bundle);
            finish();
        } else if (data.status.equals("-1")) {
            finished = true;
            Bundle bundle = new Bundle();
            if (TextHelper.isEmpty(data.err_msg)) {
                bundle.putString("INTENT_FAIL_MSG", "您可以再次尝试提现");
            } else {
                bundle.putString("INTENT_FAIL_MSG", data.err_msg);
            }
            bundle.putBoolean("INTENT_IS_SUCC", false);
            startPageWithBundle(DrawResultActivity.class, bundle);
            finish();
        } else {
            finished = true;
            finish();
        }
    }


    /**
     * Follows the same steps as the withdraw handler. On success it passes the whole reply bean to
     * the success screen, and a failure opens the failure screen with no message.
     */
    private void handleBuyResult(ResSinaOrderBean data) {
        if (data.status.equals("0")) {
            showWaitingDots(pollCount % 4);
            // 未处理完成
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new com.dalberix.cfp.ui.activity.buy.SinaBuyPollTask(this), 2000);
        } else if (data.status.equals("1")) {
            // order send succ
            finished = true;
            Bundle msgBundle = new Bundle();
            msgBundle.putParcelable("INTENT_SUCC_BEAN", data);
            startPageWithBundle(BuySuccActivity.class, msgBundle);
            finish();
        } else if (data.status.equals("-1")) {
            finished = true;
            startPage(BuyFailureActivity.class);
            finish();
        } else {
            // Here an unknown status closes the screen without setting finished.
            finish();
        }
    }

    /**
     * A recharge that goes through passes the current balance and amount strings as received,
     * without dividing them by 100.
     */
    private void handleDirectResult(ResSinaOrderBean data) {
        if (data.status.equals("0")) {
            showWaitingDots(pollCount % 4);
            // 未处理完成
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new com.dalberix.cfp.ui.activity.buy.SinaDirectPollTask(this), 2000);
        } else if (data.status.equals("1")) {
            // order send succ
            finished = true;
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_ACCOUNT", data.curr_balance);
            bundle.putString("INTENT_RECHARGE_JIN_ER", data.amount);
            startPageWithBundle(RechargeSuccActivity.class, bundle);
            InstanceHolder.getInstance().post(new CountValueHolder(3));
            finish();
        } else if (data.status.equals("-1")) {
            finished = true;
            Bundle msgBundle = new Bundle();
            msgBundle.putString("INTENT_MSG", data.err_msg);
            startPageWithBundle(RechargeFailedActivity.class, msgBundle);
            finish();
        } else {
            finished = true;
            finish();
        }
    }

    /**
     * This is the only handler that stays on this screen for some statuses, changing the texts and
     * icon instead of navigating away.
     */
    private void handleRedeemResult(ResSinaOrderBean data) {
        if (data.status.equals("0")) {
            showWaitingDots(pollCount % 4);
            // 未处理完成
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new com.dalberix.cfp.ui.activity.buy.SinaRedeemPollTask(this), 2000);
        } else if (data.status.equals("1")) {
            // order send succ
            finished = true;
            String redeem_val  = data.amount;
            String curr_balance = data.total_demand_amount;
            Bundle bundle = new Bundle();
            // The redeemed amount is divided by 100; for example "12345" becomes "123.45". The
            // total demand amount is passed unchanged.
            bundle.putString("redeem_amount", "" + Double.parseDouble(redeem_val) / 100);
            bundle.putString("total_demand_amount", curr_balance);
            bundle.putString("account_name",data.sub_account);
            startPageWithBundle(RedeemSuccessActivity.class, bundle);
            InstanceHolder.getInstance().post(
                    new CountValueHolder());
            finish();
        } else if (data.status.equals("-1")) {
            // A failed redeem keeps the user here with the error icon. The confirm button is still
            // bound and closes the screen.
            statusTitle.setText("赎回失败");
            statusDesc.setText("您可以再次尝试赎回");
            ((ImageView) findViewById(R.id.img_status)).setImageResource(R.mipmap.ic_circle_error);
            finished = true;
        }else if(data.status.equals("-2")){
            statusTitle.setText("赎回中,请稍候...");
            statusDesc.setText("由于您是示例平台VIP客户，您本次赎回金额大于2万，\n为了保障您的资金的到账速度，将有客服人员后台为您处理赎回和提现。\n如有疑问，请联系4000-000-000。");
            ((ImageView) findViewById(R.id.img_status)).setImageResource(R.mipmap.ic_circle_error);
            finished = true;
        } else {
            finished = true;
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_comfirm:
                onConfirmClicked();
                break;
            default:
                break;
        }
    }

    /**
     * Each of the four known types just closes the screen; any other type leaves the confirm
     * button with no effect.
     */
    private void onConfirmClicked(){
        if(orderType.equals("buy")){
            finish();
        }else if(orderType.equals("direct")){
            finish();
        } else if (orderType.equals("redeem")) {
            finish();
        } else if (orderType.equals("withdraw")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the order finished so that replies from polls already posted are dropped by
        // SinaOrderCallback.
        finished = true;
    }

    private void showStatusTexts() {
        if (orderType.equals("buy")) {
            statusTitle.setText("理财资产购买中");
            statusDesc.setText("正在从新浪返回购买结果");
            titleBar.setCenterText("购买");
        } else if (orderType.equals("direct")) {
            statusTitle.setText("充值中,请稍候");
            statusDesc.setText("正在从新浪返回充值结果");
            titleBar.setCenterText("充值");
        } else if (orderType.equals("redeem")) {
            statusTitle.setText("赎回中,请稍候");
            statusDesc.setText("正在从新浪返回赎回结果");
            titleBar.setCenterText("赎回");
        } else if (orderType.equals("withdraw")) {
            statusTitle.setText("提现中,请稍候");
            statusDesc.setText("正在从新浪返回提现结果");
            titleBar.setCenterText("提现");
        }
    }

    /**
     * Adds count dots to the type's waiting title; count is pollCount % 4, so 0 to 3 dots.
     */
    private void showWaitingDots(int count) {
        if (orderType.equals("buy")) {
            char[] chars = new char[count];
            for (int i = 0; i < count; ++i) {
                chars[i] = '.';
            }
            final String msg = "理财资产购买中" + new String(chars);
            statusTitle.setText(msg);
        } else if (orderType.equals("direct")) {
            char[] chars = new char[count];
            for (int i = 0; i < count; ++i) {
                chars[i] = '.';
            }
            final String msg = "充值中,请稍候" + new String(chars);
            statusTitle.setText(msg);
        } else if (orderType.equals("withdraw")) {
            char[] chars = new char[count];
            for (int i = 0; i < count; ++i) {
                chars[i] = '.';
            }
            final String msg = "提现中,请稍候" + new String(chars);
            statusTitle.setText(msg);
        } else if (orderType.equals("redeem")) {
            char[] chars = new char[count];
            for (int i = 0; i < count; ++i) {
                chars[i] = '.';
            }
            final String msg = "赎回中,请稍候" + new String(chars);
            statusTitle.setText(msg);
        }  
    }
}
