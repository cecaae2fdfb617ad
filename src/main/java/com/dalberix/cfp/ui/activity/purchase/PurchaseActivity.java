/*
 * Lets the user enter an amount to invest, see an estimated daily return, pick coupons and move on
 * to a confirmation screen. initViews binds the views, attaches amountWatcher to the amount field,
 * clears the figures and registers click handlers with the shared ClickEventManager; onClick only
 * forwards view ids to those handlers. Coupons are fetched on the first onResume and later
 * replaced by CouponListEvent posts. Both paths clear checkedCoupons before updateCouponText
 * refills it from the checked entries of coupons. The Otto @Subscribe methods also close the
 * screen or reset the fields on purchase, investment and new-investment events.
 */
package com.dalberix.cfp.ui.activity.purchase;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.ApiConstants;
import com.dalberix.cfp.CfpApplication;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.CommonResp;
import com.dalberix.cfp.entity.Home.CouponDetialBean;
import com.dalberix.cfp.entity.Home.CouponList;
import com.dalberix.cfp.entity.purchase.PurchaseInfo;
import com.dalberix.cfp.event.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.api.ApiRequest;
import com.dalberix.cfp.ui.api.SessionHelper;
import com.dalberix.cfp.ui.api.event.CouponListEvent;
import com.dalberix.cfp.ui.api.event.InvestFinishEvent;
import com.dalberix.cfp.ui.api.event.NewInvestEvent;
import com.dalberix.cfp.ui.api.event.PurchaseFinishEvent;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.dialog.InterestDetailDialog;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.view.TitleBarLayout.TitleBarListener;
import com.dalberix.cfp.ui.widgit.AmountTextWatcher;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.cfp.utils.FragmentActivityUtils;
import com.dalberix.cfp.utils.IntentUtil;
import com.dalberix.cfp.utils.ToastUtil;
import com.dalberix.library.util.NumberUtil;
import com.dalberix.library.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PurchaseActivity extends BaseActivity implements View.OnClickListener{

    TextView canBuyView;
    TextView myAccountView;
    TextView investAccountView;
    TextView dayGetView;
    TextView fuheRateView;

    ClearEditText amountEdit;

    private RelativeLayout ticketLayout;
    private TextView couponText;
    private ImageView detailIcon;
    private Button nextButton;

    /**
     * Source of the rates, limits and dividend flag; every calculation and validation here
     * dereferences its account, so it must be populated before they run.
     */
    PurchaseInfo purchaseInfo;
    /**
     * The full coupon list, with each entry's checked flag. requestCoupons and CouponListEvent
     * replace it wholesale, and onDestroy sets it to null.
     */
    public List<CouponDetialBean> coupons = new ArrayList<>();
    /**
     * The checked subset, rebuilt by updateCouponText; callers must clear it first, or entries are
     * added twice.
     */
    List<CouponDetialBean> checkedCoupons = new ArrayList<CouponDetialBean>();

    /**
     * onResume refetches coupons while this is true, and sets it false after the first fetch.
     */
    boolean needRefresh = true; // 判断是否刷新界面

    /**
     * Daily return on count at the yearly rate split over 365 days, truncated (not rounded) to two
     * decimals before formatting. For example, rate 0.05 and count 10000 give 1.36986…, which
     * times 100 is 136.98…, cast to 136, so the result is 1.36.
     */
    private String calcInterest(float count) {
        float rate = purchaseInfo.account.getInterest_rate_year();
        return NumberUtil.format((int) (rate /365f * count * 100)/100.0, 2, true);
    }

    private void showFuheRate(PurchaseInfo purchaseInfo) {
        StringBuilder rateString = new StringBuilder();
        // The rate is a fraction and is shown as a percent, with the ".0" dropped for whole
        // numbers: 0.25 gives "25%" and 0.125 gives "12.5%".
        float rate = purchaseInfo.account.getCompound_interest_rate_year() * 100;
        if (rate == (int)rate) {
            rateString.append((int)rate).append("%");
        } else {
            rateString.append(rate).append("%");
        }
        // The fixed extra interest is appended, with "+" and its label, only when it is positive,
        // using the same whole-number rule.
        if (purchaseInfo.account.getFixed_extra_interest() > 0) {
            rate = purchaseInfo.account.getFixed_extra_interest() * 100;
            if (rate == (int)rate) {
                rateString.append("+").append((int)rate).append("%(定期补息)");
            } else {
                rateString.append("+").append(rate).append("%(定期补息)");
            }
        }
        fuheRateView.setText(rateString.toString());
    }

    public AmountTextWatcher amountWatcher = new AmountTextWatcher() {
        // Recomputes the daily-return text from the amount field; an empty field counts as 0.
        @Override
        public void reCalcNum() {
            float dayValue;
            float count = 0.0f;

            if(!StringUtil.isEmpty(amountEdit.getText().toString())) {
                count = Float.parseFloat(amountEdit.getText().toString());
            }

            // investAccountView holds "0.0" after resetAmountFields, so this branch runs unless
            // that text has been emptied.
            if(!StringUtil.isEmpty(investAccountView.getText().toString())){
                 //当前的总投资
                 float currentTotalValue = Float.parseFloat(investAccountView.getText().toString());
                 dayValue = Float.parseFloat(calcInterest(count));
                 // Caps the amount at the total-investment figure; with a total of 0.0 and an
                 // amount of 500, dayValue becomes the return on 0.
                 if(count > currentTotalValue){
                     dayValue = Float.parseFloat(calcInterest(currentTotalValue));
                 }
                 // The capped value is shown only under the dividend strategy; otherwise the
                 // uncapped return on the typed amount is displayed and dayValue goes unused.
                 if(purchaseInfo.account.getDividend_strategy()){//特判
                     dayGetView.setText(NumberUtil.format(dayValue, 2, true));
                 }else{
                     dayGetView.setText(calcInterest(count));
                 }
                 return;
            }

            dayGetView.setText(calcInterest(count));
        }

        // Writes the field's own text back, puts the cursor back at the end after the replacement,
        // then recomputes the daily return.
        @Override
        public void reCalcCoupon() {
            amountEdit.setText(amountEdit.getText()
                    .toString());
            Editable etext = amountEdit.getText();
            Selection.setSelection(etext, etext.length());
            reCalcNum();
        }

        // Raises a non-empty amount below the account minimum to that minimum; with a minimum of
        // 100, "50" becomes "100". Does nothing while purchaseInfo is null, and Long.parseLong
        // requires whole-number text.
        public void formatAmountOnErrorOrTextEmpty() {
            if (amountEdit != null && !StringUtil.isEmpty(amountEdit.getText().toString())) {
                if(purchaseInfo != null){
                    long minBuyAmount = purchaseInfo.account.getMin_buy_amount();
                    if(Long.parseLong(amountEdit.getText().toString()) < minBuyAmount){
                        amountEdit.setText(minBuyAmount+"");
                    }
                }


            }
        }
    };

    AlertDialog dialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_gaodi;
    }

    /** 计算已选优惠券的总金额
     *
     */
    final float calcCouponTotal(){
        float sumCouponCount = 0.0f;
        for(int i = 0;i < checkedCoupons.size();i++){
            CouponDetialBean detialBean = checkedCoupons.get(i);
            sumCouponCount += Float.valueOf(detialBean.amount)/100;
        }
        return sumCouponCount;
    }



    @Override
    protected void initViews() {
        SessionHelper.bind(this, CfpApplication.getInstance().getSessionManager().getSession());
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar_purchase);
        titleBar.setTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        canBuyView = (TextView) findViewById(R.id.txt_can_buy);//账户可用金额
        myAccountView = (TextView) findViewById(R.id.txt_my_acount);//账户动态收益
        investAccountView = (TextView) findViewById(R.id.txt_invest_acount);//总投资
        dayGetView = (TextView) findViewById(R.id.txt_dream_day_get);//当日收益
        fuheRateView = (TextView) findViewById(R.id.txt_fuhe_rate);//年化复利

        amountEdit = (ClearEditText) findViewById(R.id.et_buy_num);//投资金额
        // From here on, every edit of the amount drives amountWatcher's recalculation.
        amountEdit.setOnTxtChanged(amountWatcher);


        ticketLayout = (RelativeLayout)findViewById(R.id.rl_ticket);//优惠券选择
        ticketLayout.setOnClickListener(this);
        couponText = (TextView)findViewById(R.id.tv_select_coupon);

        detailIcon = (ImageView)findViewById(R.id.iv_interests_detail);
        detailIcon.setOnClickListener(this);

        nextButton = (Button) findViewById(R.id.btn_pruchase_next);
        nextButton.setOnClickListener(this);

        // Clearing the fields also sets investAccountView to "0.0", which reCalcNum uses as its
        // cap.
        resetAmountFields();
        // Must run before any click reaches onClick, which only forwards ids to these
        // registrations.
        bindListeners();
    }

    /**
     * 重置当日收益、投资金额和总投资的显示
     */
    private void resetAmountFields() {
        dayGetView.setText("0.0");
        amountEdit.setText("");

        investAccountView.setText("0.0");
    }

    /**
     * 请求优惠券列表,成功则更新当前优惠券
     */
    private void requestCoupons(){
        ApiRequest.getCouponList(this, new ActivityCallback(this, new ApiConstants.ApiListener() {
            @Override
            public void onSuccess(Object responseData) {
                CommonResp<CouponList> ret = (CommonResp<CouponList>) responseData;
                if (ret != null) {
                    //初始化数据
                    checkedCoupons.clear();
                    // checkedCoupons was just cleared, so updateCouponText refills it from this
                    // list without duplicates.
                    coupons = ret.result.getCoupon();
                    updateCouponText(true);
                }
            }
        }));
        // Runs as soon as the request is issued, not from the callback.
        amountEdit.setSelected(true);
    }

    private void showCouponCount() {
        int availableCount = 0;
        // A null or empty list counts as zero available coupons.
        if (coupons != null && coupons.size() > 0) {
            for (int i = 0; i < coupons.size(); i++) {
                // Status "0" marks a usable coupon. Statuses "0", "1", "0" give "2张可用" in white;
                // no usable coupon gives the no_youhui text in the white_trans_50 color.
                if (coupons.get(i).status.equals("0")) {
                    availableCount++;
                }
            }
        }

        if (availableCount > 0) {
            couponText.setText(availableCount + "张可用");
            couponText.setTextColor(getResources().getColor(R.color.white));
        } else {
            couponText.setText(getString(R.string.no_youhui));
            couponText.setTextColor(getResources().getColor(R.color.white_trans_50));
        }

        // Writing the text back and moving the cursor to the end repeats reCalcCoupon's step, but
        // without recalculating.
        amountEdit.setText(amountEdit.getText()
                .toString());
        Editable etext = amountEdit.getText();
        amountEdit.setSelection(etext.length());

    }

    /**
     * 根据已勾选的优惠券更新优惠券提示
     * @param isChecked 为false时只显示可用优惠券的数量
     */
    private void updateCouponText(boolean isChecked){
        if(isChecked){
            StringBuffer couponBuffer = new StringBuffer();
            float couponValue = 0.0f;
            for(int i = 0;i < coupons.size();i++){
                if(coupons.get(i).checked){
                    // Appends to checkedCoupons, so the caller must have cleared it beforehand.
                    checkedCoupons.add(coupons.get(i));
                    couponValue += Float.valueOf(coupons.get(i).amount)/100;
                }
            }
            // A zero total, whether from no checked coupons or from checked ones worth 0, falls
            // back to the available-count text.
            if(couponValue == 0){
                //说明都没有勾选，显示默认的属性
                showCouponCount();
            }else{
                // Shows the total in whole units; for example, checked amounts "10000" and "2000"
                // give 120.
                couponBuffer.append("投资券").append(NumberUtil.format(couponValue,0,false)).append("元");
                couponText.setText(couponBuffer.toString());
                couponText.setTextColor(getResources().getColor(R.color.white));
            }

        }else{
            //没有勾选显示默认
            showCouponCount();
        }
    }


    /**
     * 把点击分发给已注册的点击事件
     */
    @Override
    public void onClick(View v) {
        // Each case only forwards its id to ClickEventManager. The behavior lives in the handlers
        // from bindListeners, and unknown ids are ignored.
        switch (v.getId()){
            case R.id.rl_ticket:
                //去选择优惠券
                ClickEventManager.getInstance().performClick(R.id.rl_ticket);
                break;
            case R.id.iv_interests_detail:
                ClickEventManager.getInstance().performClick(R.id.iv_interests_detail);
                break;
            case R.id.btn_pruchase_next:
                ClickEventManager.getInstance().performClick(R.id.btn_pruchase_next);
                break;
            default:
                break;
        }
    }


    /**
     * Registers handlers for the detail icon, the next button and the coupon row; onDestroy
     * unregisters the same three ids.
     */
    private void bindListeners() {
        ClickEventManager.getInstance().register(R.id.iv_interests_detail,new ClickEventManager.ClickEvent(){
            @Override
            public void doClick() {
                FragmentManager fm = getSupportFragmentManager();
                InterestDetailDialog dialog = new InterestDetailDialog();
                dialog.setCancelable(false);
                Bundle bundle = new Bundle();
                // The dialog gets purchaseInfo plus the "detailAmounts" list taken straight from
                // this screen's intent.
                bundle.putParcelable("purchaseInfo",purchaseInfo);
                bundle.putParcelableArrayList("detailAmounts",getIntent().getParcelableArrayListExtra("detailAmounts"));
                dialog.setArguments(bundle);
                FragmentActivityUtils.beginTransactionForDialog(PurchaseActivity.this, dialog, fm, "dialog");
            }
        });

        ClickEventManager.getInstance().register(R.id.btn_pruchase_next,new ClickEventManager.ClickEvent(){
            @Override
            public void doClick() {
                // An empty amount gets a toast. When validateAmount fails, it has already shown
                // its message, so this branch only marks the field selected.
                if(!StringUtil.isEmpty(amountEdit.getText().toString())){
                    if (validateAmount()) {
                        // Ids and amounts are built by the same loop order over coupons, so
                        // position n in each string refers to the same coupon.
                        final String couponIds = getCouponIds();
                        final String couponAmounts = getCouponAmounts();
                        String money = amountEdit.getText().toString();

                        // Passes the daily-return and rate strings exactly as displayed, not
                        // recomputed values.
                        IntentUtil.gotoPurchaseConfirmActivity(context, money, dayGetView.getText().toString(), couponIds, couponAmounts, fuheRateView.getText().toString());
                    }else{
                        amountEdit.setSelected(true);
                    }
                }else{
                    ToastUtil.make("请输入购买金额").show();
                }

            }
        });

        ClickEventManager.getInstance().register(R.id.rl_ticket,new ClickEventManager.ClickEvent(){
            @Override
            public void doClick() {
                amountEdit.clearFocus();
                // The cast needs coupons to be an ArrayList at this point.
                IntentUtil.gotoCouponActivity(context, true, getString(R.string.select_coupon), "确定",true, (ArrayList<CouponDetialBean>)coupons);
            }
        });
    }

    /**
     * Runs its checks in order: over the buyable amount, over the balance, then not positive. The
     * first failure shows its message and returns false; with 5000 buyable, a 3000 balance and
     * 4000 typed, the balance message appears. Integer.parseInt requires whole-number text.
     */
    final boolean validateAmount() {
        boolean valid = false;
        String amountStr = amountEdit.getText().toString();
        if(StringUtil.isEmpty(amountStr)){
            showErrorMessage("请输入购买金额");
        }else{
            int amount = Integer.parseInt(amountStr);
            if (purchaseInfo.account.getAble_buy_amount() < amount) {
                showErrorMessage("您的购买金额超过可购金额,请重新输入!");
            }else if(purchaseInfo.account.getBalance() < amount){
                showErrorMessage("当前余额不足,请充值!");
            }else if(amount <= 0){
                showErrorMessage("请输入正确的金额!");
            }else{
               valid = true;
            }
        }
        return valid;
    }

    /**
     * Joins checked coupon ids with commas by prefixing each one and dropping the first character.
     * Ids 7 and 9 give "7,9"; no checked coupons give "".
     */
    final String getCouponIds() {
        StringBuffer couponIds = new StringBuffer();
        for (int i = 0; i < coupons.size(); i++) {
            if(coupons.get(i).checked) {
                couponIds.append("," + coupons.get(i).coupon_id);
            }
        }
        return couponIds.toString().length() > 0 ? couponIds.toString().substring(1) : "";
    }

    /**
     * Uses the same scheme for the raw amounts, e.g. "10000,2000", which are still in hundredths.
     */
    final String getCouponAmounts() {
        StringBuffer coupons_amount = new StringBuffer();
        for (int i = 0; i < coupons.size(); i++) {
            if(coupons.get(i).checked) {
                coupons_amount.append("," + coupons.get(i).amount);
            }
        }
        return coupons_amount.toString().length() > 0 ? coupons_amount.toString().substring(1) : "";
    }


    /**
     * 购买结束时关闭页面
     *
     * @param event
     */
    @Subscribe
    public void finishPurchase(PurchaseFinishEvent event){
        // Guards against finishing a screen that is already closing.
        if(!isFinishing()){
            finish();
        }
    }


    /**
     * 有新的投资时重置输入和收益显示
     * @param event
     */
    @Subscribe
    public void newInvestEvent(NewInvestEvent event) {
        resetAmountFields();
    }


    /**
     * 优惠券选择变化后更新已选优惠券
     *
     * @param event
     */
    @Subscribe
    public void getCouponList(CouponListEvent event) {
        // The event's list replaces coupons, and the checked subset and coupon text are rebuilt
        // from its checked flags.
        checkedCoupons.clear();
        coupons = event.getCoupons();
        updateCouponText(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the three handlers registered in bindListeners, each of which captures this
        // activity.
        ClickEventManager.getInstance().unregister(R.id.rl_ticket);
        ClickEventManager.getInstance().unregister(R.id.iv_interests_detail);
        ClickEventManager.getInstance().unregister(R.id.btn_pruchase_next);
        coupons = null;//在关闭时清空
    }


    @Override
    protected void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // needRefresh starts true, so only the first onResume fetches; later resumes rely on
        // CouponListEvent to update coupons.
        if (needRefresh) {
            requestCoupons();
            needRefresh = false;
        }
    }

    @Subscribe
    public void investFinish(InvestFinishEvent event) {
        // Same guard as finishPurchase.
        if (!isFinishing()) {
            finish();
        }
    }
}
