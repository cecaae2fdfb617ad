/*
 * Loads the purchase terms for one fixed-term item each time the screen resumes, shows the buyable
 * amount, the balance and a list of name/value rows, and checks a typed amount before opening the
 * confirm page. buyInfo starts null and is read by calcInterest, checkBuyAmount and goToConfirm.
 * The invest and profit text views are captured only while config rows are built, and goToConfirm
 * copies their text into the confirm bundle. Otto events clear the amount after a new investment
 * and close the screen once investing finishes.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.purchase.FixBuyInfo;
import com.dalberix.cfp.entity.NameValueBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.event.InvestFinishEvent;
import com.dalberix.cfp.ui.util.event.NewInvestEvent;
import com.dalberix.cfp.ui.util.AccountFlowGate;
import com.dalberix.cfp.ui.util.RequestApi;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Project  : cfp
 * Function : 定期购买
 */

public class BuyFixActivity extends BaseActivity {

    /**
     * Null until a load result is stored; calcInterest and checkBuyAmount both check for null
     * before using it.
     */
    FixBuyInfo buyInfo;

    String itemId = "";
    private String itemName = "";
    private String securityCode = "";
    private String riskLevel = "";

    private TextView canBuyText;
    private TextView accountText;
    ClearEditText numEdit;
    TextView investValueText;
    TextView profitValueText;

    private TitleBarLayout titleBar;

    /** item配置信息视图需要使用的信息 */
    private LinearLayout itemContainer;
    private List<View> itemViews = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fix_purchase_activity;
    }

    @Override
    protected void initView() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar_purchase);
        titleBar.setTitleBarListener(new BuyFixDialogListener(this));

        this.itemName = this.getIntent().getStringExtra("INTENT_NAME");
        titleBar.setCenterText(this.itemName);

        this.securityCode = this.getIntent().getStringExtra("INTENT_ZQ");
        this.riskLevel = this.getIntent().getStringExtra("INTENT_LV");

        ((RelativeLayout)findViewById(R.id.ll_borrow_list)).setOnClickListener(new BuyFixBorrowerListListener(this));
        ((LinearLayout)findViewById(R.id.ll_borrow_contract)).setOnClickListener(new BuyFixProtocolListener(this));
        itemContainer = (LinearLayout) findViewById(R.id.ll_item_confit);
        itemContainer.setOnClickListener(new BuyFixFirstActionListener(this));
        itemId = this.getIntent().getStringExtra("INTENT_ID");
        canBuyText = (TextView) findViewById(R.id.txt_can_buy);
        accountText = (TextView) findViewById(R.id.txt_my_acount);
        numEdit = (ClearEditText) findViewById(R.id.et_buy_num);
        numEdit.setOnTxtChanged(textWatcher);
        ((Button)findViewById(R.id.btn_pruchase_next)).setOnClickListener(new BuyFixSecondActionListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only at creation, refreshes the buyable amount and balance whenever
        // the screen comes back to the front, for example on return from the confirm page.
        requestFixInfo(itemId);
    }

    private void requestFixInfo(String itemId) {
        RequestApi.loadFixBuyInfo(this, itemId, new BaseHttpCallback(this, new BuyFixInfoCallback(this)));
    }

    /***
     * 显示定期购买信息
     * @param data
     */
    void showBuyInfo(FixBuyInfo data){
        // The buyable amount is shown rounded to whole units, while the balance below keeps two
        // decimal places.
        String canbuy = DecimalFormatUtils.formatDecimalRounded(data.getAbleMoney(), 0, true, false);
        canBuyText.setText(canbuy);

        String money = DecimalFormatUtils.formatDecimal(data.getBlance(), 2, true);
        accountText.setText(money);
    }

    /**
     * 展示item配置信息
     * @param configs
     */
    void showItemConfig(final List<NameValueBean> configs) {
        // Old rows and view references are dropped first, so a repeated load rebuilds the list
        // instead of appending to it; a null or empty list leaves the container empty.
        itemContainer.removeAllViews();
        itemViews.clear();
        if (configs == null || configs.size() == 0) {
            return;
        }

        for (NameValueBean bean : configs) {
            View view = getLayoutInflater().inflate(R.layout.layout_purchse_item_confi, null);
            ((TextView) view.findViewById(R.id.txt_name)).setText(bean.name);
            // The values "invest" and "profit" are markers rather than display text: their rows
            // start at the currency sign plus "0.0" and the views are kept in fields for later
            // updates and for goToConfirm.
            if (bean.value.equals("invest")) {
                investValueText = (TextView) view.findViewById(R.id.txt_val);
                investValueText.setText(getString(R.string.yiang) + "0.0");
            } else if (bean.value.equals("profit")) {
                profitValueText = (TextView) view.findViewById(R.id.txt_val);
                profitValueText.setText(getString(R.string.yiang) + "0.0");
            } else {
                ((TextView) view.findViewById(R.id.txt_val)).setText(bean.value);
            }

            itemViews.add(view);
            itemContainer.addView(view);
        }
    }

    @Override
    protected void initData() {}

    String calcInterest(double money){
        // Without loaded terms the estimate is "0.0", so typing before the load returns does no
        // maths.
        if(buyInfo == null){
            return "0.0";
        }
        double rate = Double.parseDouble(buyInfo.interest);
        // Daily rate times amount times unit: with interest "0.073", money 1000 and unit 30, 0.073
        // / 365 = 0.0002, times 1000 is 0.2, times 30 gives 6.0. A rate string that parseDouble
        // cannot read throws NumberFormatException.
        double ret = rate/365 * money*buyInfo.getUnit();
        return DecimalFormatUtils.formatDecimalRounded(ret, 2, true, true);
    }


    /**
     * 校验输入的购买金额
     */
    private boolean checkBuyAmount() {
        boolean ret = false;
        String numStr = numEdit.getText().toString();
        // Checks run in a fixed order and only the first failure is shown: with ableMoney 5000,
        // balance 3000 and input 4000, the limit passes and the balance message appears. If
        // buyInfo is still null, a non-empty input returns false with no message.
        if (!TextHelper.isEmpty(numStr)) {
            int buyNum = Integer.parseInt(numStr);
            if(buyInfo != null) {
                if (buyInfo.getAbleMoney() < buyNum) {
                    showErrorWithIcon("您的购买金额超过可购金额,请重新输入!");
                } else if (buyInfo.getBlance() < buyNum) {
                    showErrorWithIcon("当前余额不足,请充值!");
                } else if(buyNum <= 0 ){
                    showErrorWithIcon("请输入正确的金额!");
                }else{
                    ret = true;
                }
            }
        } else {
            showErrorWithIcon("请输入购买金额");
            ret = false;
        }
        return ret;
    }

    /**
     * Kept as a field and passed to numEdit in initView, so edits to the amount reach
     * BuyFixAmountWatcher with this activity.
     */
    public ClearEditText.ClearEditTextWatcher textWatcher = new BuyFixAmountWatcher(this);

    /**
     * 金额校验通过后进入购买确认页
     */
    final void goToConfirm(){
        if(checkBuyAmount()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("INTENT_IS_FIX", true);
            // The cast assumes infoList is an ArrayList of Parcelable items, because a Bundle
            // stores only that type.
            bundle.putParcelableArrayList("INTENT_FIX_DATA", (ArrayList<? extends Parcelable>) buyInfo.infoList);
            bundle.putString("INTENT_ZJE", investValueText.getText().toString());
            bundle.putString("INTENT_YJSY", profitValueText.getText().toString());
            bundle.putString("INTENT_ITEMID", itemId);
            bundle.putString("INTENT_ITEMNAME", itemName);
            // The confirm page opens only when AccountFlowGate accepts the current user's auth
            // state; when it refuses, the checked amount stays in the field.
            if(AccountFlowGate.checkAuthFlow((BaseActivity)context, CfpApp.getInstance().getUserManager().getUserAuth())){
                startPageWithBundle(BuyConfirmActivity.class, bundle);
            }
        }
    }

    /**
     * 购买完成后清空输入的金额
     */
    @Subscribe
    public void finishPurchase(NewInvestEvent event){
        // Clearing is skipped while the activity is finishing, since its views are about to go.
        if(!isFinishing()) {
            numEdit.setText("");
        }
    }

    /**
     * 投资成功后结束当前界面
     * @param event
     */
    @Subscribe
    public void investFinish(InvestFinishEvent event){
        if(!isFinishing()){
            this.finish();
        }
    }
}
