/*
 * Redeem screen: loads redeem info on start, lets the user pick a sub-account or shows the main
 * account, and takes an amount to redeem. Its package-private fields are the state shared with the
 * helpers in this package: RedeemInfoCallback fills redeemBean, couponList and couponAmount,
 * AmountTextWatcher reads them to cap input and preview profit, and ConfirmRedeemClickListener
 * submits after checkInput passes. availableAmount is set either by showMyAccount or by the
 * subAccountSelector subscription, and limits what can be typed.
 */
package com.dalberix.cfp.ui.activity.redeem;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.Home.CouponDetialBean;
import com.dalberix.cfp.entity.RedeemAccount;
import com.dalberix.cfp.entity.ResRedeemBean;
import com.dalberix.cfp.entity.myAccount.SubAccountBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.holder.SubAccountHolder;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.TextHelper;

import java.util.List;

public class RedeemActivity extends BaseActivity {

    private TextView accountNameView;
    private TextView yangView;
    private TextView accountNumView;
    /**
     * Package-private so AmountTextWatcher can rewrite the text and move the cursor when it caps
     * the amount.
     */
    ClearEditText amountInput;
    private TextView descView;
    private ImageView triggerArrowView;
    private RelativeLayout accountSelectLayout;

    ResRedeemBean redeemBean;
    List<CouponDetialBean> couponList;
    /**
     * Sum of all coupon amounts, each divided by 100; added to the typed amount in the profit
     * preview.
     */
    double couponAmount = 0;
    double availableAmount = 0; //当前账户可赎回金额

    /**
     * Taken from redeemBean.account on load; its getProfitTenThousand rate drives the profit
     * preview.
     */
    RedeemAccount selectedAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redeem;
    }

    @Override
    protected void initView() {
        TitleBarLayout titleBarLayout = (TitleBarLayout) findViewById(R.id.title_bar_redeem);
        titleBarLayout.setTitleBarListener(new RedeemTitleBarListener(this));
        accountNameView = (TextView) findViewById(R.id.txt_account_name);
        yangView = (TextView) findViewById(R.id.txt_yang);
        accountNumView = (TextView) findViewById(R.id.txt_account_num);
        triggerArrowView = (ImageView) findViewById(R.id.imv_trigle_right);
        // The arrow starts dimmed and is raised to full opacity once a sub-account is shown.
        triggerArrowView.setAlpha(123);
        accountSelectLayout = (RelativeLayout) findViewById(R.id.ll_select_account);
        accountSelectLayout.setOnClickListener(new OpenSubAccountListener(this));

        amountInput = (ClearEditText) findViewById(R.id.et_licai_redeem);

        // textChangeListener is set by a field initializer, so it already exists when initView
        // runs.
        amountInput.setOnTxtChanged(textChangeListener);

        descView = (TextView)findViewById(R.id.tv_redeem_desc);

        Button confirmButton = (Button) findViewById(R.id.btn_redeem);
        confirmButton.setOnClickListener(new ConfirmRedeemClickListener(this));
    }
    public ClearEditText.ClearEditTextWatcher textChangeListener  = new AmountTextWatcher(this);

    /**
     * Returns false with an error when info is missing, a required sub-account is not chosen, or
     * the amount is empty or ends in a point such as "12."; on success inputAmount holds the
     * trimmed text.
     */
    boolean checkInput() {
        if (redeemBean == null) {
            return false;
        }
        if (redeemBean.sub_user_list != null && redeemBean.sub_user_list.size() > 0
                && TextHelper.isEmpty(subUserId)) {
            showErrorWithIcon("请选择赎回账户");
            return false;
        }

        inputAmount = amountInput.getText().toString().trim();
        if(TextHelper.isEmpty(inputAmount) || inputAmount.endsWith(".")) {
            showErrorWithIcon("请输入正确的金额!");
            return false;
        }

        return true;
    }

    @Override
    protected void initData() {
        //获取赎回数据
        ApiRequests.getRedeemInfo((BaseActivity) context, new BaseHttpCallback((BaseActivity) context, new RedeemInfoCallback(this)));
        showKeyboard(amountInput);

    }

    //累计优惠券金额
    void sumCouponAmounts() {
        // Each coupon amount is divided by 100, so "500" adds 5.0, and an empty amount counts as
        // 0. The sum is added onto couponAmount without resetting it first.
        for (int i=0; i < couponList.size(); i++) {
            String amount = couponList.get(i).amount;
            if (TextHelper.isEmpty(amount)) {
                amount = "0";
            }
            couponAmount += Double.valueOf(amount)/100.0;
        }
    }

    /**
     * 显示收益
     */
    void showProfit(String money) {
        // The sentence has three parts, colored by the first three entries of textColors; start
        // advances by each part's length so the spans run end to end, e.g. lengths 10, 5 and 2
        // give spans 0–10, 10–15 and 15–17.
        String itemColors[] = getResources().getStringArray(R.array.textColors);
        String itemText[] = new String[3];
        itemText[0] = "资金赎回后,七天将减少";
        itemText[1] = getString(R.string.yiang) + money;
        itemText[2] = "收益";
        String totalText = itemText[0] + itemText[1] + itemText[2];
        SpannableStringBuilder ssb = new SpannableStringBuilder(totalText);
        int start = 0;
        for(int i=0; i< itemText.length; i++){
            int color = Color.parseColor(itemColors[i]);
            int len = itemText[i].length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            ssb.setSpan(foregroundColorSpan, start, start + len, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            start += len;
        }
        descView.setText(ssb);
    }

    /**
     * 展示子账户
     */
    private void showSubAccount(SubAccountBean subAccountBean) {
        // Only the display changes here; subAccountSelector sets availableAmount for the
        // sub-account.
        if (subAccountBean != null) {
            accountNameView.setText(subAccountBean.name);
            accountNameView.setTextColor(getResources().getColor(R.color.white));
            yangView.setTextColor(getResources().getColor(R.color.white));
            yangView.setVisibility(View.VISIBLE);
            accountNumView.setText(subAccountBean.getDemand_total_amount());
            accountNumView.setTextColor(getResources().getColor(R.color.white));
            accountNumView.setVisibility(View.VISIBLE);
            triggerArrowView.setAlpha(255);
        }
    }

    /**
     * 展示我的账户
     */
    void showMyAccount() {
        // Used when there are no sub-accounts: availableAmount comes from the main account's
        // total, and the arrow and click listener are removed so no other account can be picked.
        if (redeemBean != null) {
            accountNameView.setText(getString(R.string.my_account));
            accountNameView.setTextColor(getResources().getColor(R.color.white));
            yangView.setTextColor(getResources().getColor(R.color.white));
            yangView.setVisibility(View.VISIBLE);
            availableAmount = redeemBean.account.getTotalAmount();
            accountNumView.setText(availableAmount + "");
            accountNumView.setTextColor(getResources().getColor(R.color.white));
            accountNumView.setVisibility(View.VISIBLE);
            triggerArrowView.setVisibility(View.GONE);
            accountSelectLayout.setOnClickListener(null);
        }

    }

    //选中的子账户ID
    String subUserId = "";
    /**
     * Filled by checkInput and sent as the redeem amount.
     */
    String inputAmount = "";

    private AlertDialog dialog4 = null;
    /**
     * Otto delivers the chosen sub-account here; the input is cleared because the old amount was
     * checked against the previous account's limit.
     */
    @Subscribe
    public void subAccountSelector(SubAccountHolder holder){
        subUserId = holder.getSubAccount().sub_user_id;
        availableAmount = holder.getSubAccount().getDemand_total_amountf();
        amountInput.setText("");
        showSubAccount(holder.getSubAccount());
    }


}
