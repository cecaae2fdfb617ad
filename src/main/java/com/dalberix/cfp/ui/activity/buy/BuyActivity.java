/*
 * Purchase-entry screen for choosing an amount, an optional sub-account and coupons before moving
 * on to BuyConfirmActivity. On resume it loads purchase data through RequestApi, and
 * BuyInfoCallback handles the reply. Otto subscriber methods receive the coupon list, the chosen
 * sub-account and the finish or reset events, and they update shared fields such as coupons,
 * selectedCoupons, isMyAccount and accountId. goToConfirm reads those fields, validates the amount
 * against the loaded purchaseInfo, and packs them into the bundle for the confirmation screen.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.Home.CouponDetialBean;
import com.dalberix.cfp.entity.purchase.PurchaseInfo;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.AccountFlowGate;
import com.dalberix.cfp.ui.util.RequestApi;
import com.dalberix.cfp.ui.holder.CouponListHolder;
import com.dalberix.cfp.ui.util.event.InvestFinishEvent;
import com.dalberix.cfp.ui.util.event.NewInvestEvent;
import com.dalberix.cfp.ui.holder.SubAccountHolder;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class BuyActivity extends BaseActivity  implements View.OnClickListener {
    ClearEditText buyAmountEdit;//购买金额输入框
    private TextView accountSelectText;
    private TextView fuheRateText;
    TextView canBuyText;
    PurchaseInfo purchaseInfo;
    private TextView fuheText;
    private RelativeLayout ticketLayout;
    /**
     * Rebuilt from the checked entries of coupons each time a coupon list arrives, so it must be
     * cleared first to avoid duplicates.
     */
    List<CouponDetialBean> selectedCoupons=new ArrayList<CouponDetialBean>();
    /**
     * Full coupon list passed to and returned from CouponActivity; its checked flags decide which
     * coupons are selected.
     */
    public List<CouponDetialBean> coupons=new ArrayList<CouponDetialBean>();
    TextView myAccountText;
    TextView investAccountText;
    TextView dreamDayGetText;
    private TextView selectCouponText;
    private Button nextButton;
    /**
     * When true, onResume reloads purchase info; openCouponList clears it so that returning from
     * the coupon list does not trigger a reload.
     */
    private boolean needRefresh=true;
    private ImageView triangleRight;
    /**
     * Text-change handler for the amount field; it receives this activity so that it can reach
     * package-visible fields and helpers.
     */
    public ClearEditText.ClearEditTextWatcher textWatcher=new BuyAmountWatcher(this);
    /**
     * Holds whichever dialog this screen last showed (recharge, note or rate description), so each
     * new dialog can first dismiss the previous one.
     */
    AlertDialog dialog2=null;
    /**
     * Set from the loaded sub-account list; when true, checkInput refuses to continue until an
     * account has been chosen.
     */
    private boolean hasSubAccounts=false;
    /**
     * False only after a non-default sub-account is picked; in that case the coupon row is hidden
     * and coupon ids are not sent on.
     */
    private boolean isMyAccount=true;
    /**
     * Empty until a sub-account is chosen; checkInput tests it with TextHelper.isEmpty.
     */
    String accountId="";
    private String accountName="";
    TextView personalBuyNoteText;
    private LinearLayout accountSelectLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_gaodi;
    }

    @Override
    protected void initView() {
        // Runs the auth-flow gate for the current user before the views are wired up.
        AccountFlowGate.checkAuthFlow(this, CfpApp.getInstance().getUserManager().getUserAuth());
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar_purchase);
        titleBar.setTitleBarListener(new BuyBackListener(this));
        personalBuyNoteText=(TextView)findViewById(R.id.txt_personal_buy_note);
        personalBuyNoteText.setOnClickListener(this);
        accountSelectLayout=(LinearLayout)findViewById(R.id.ll_select_account);
        // Hidden until updateSubAccountVisibility finds at least one sub-account.
        accountSelectLayout.setVisibility(View.GONE);
        accountSelectLayout.setOnClickListener(new BuyAccountChoiceListener(this));
        accountSelectText=(TextView)findViewById(R.id.txt_account_select);
        triangleRight=(ImageView)findViewById(R.id.imv_trigle_right);
        // The arrow starts dimmed at alpha 123 and goes to full 255 once a sub-account has been
        // picked.
        triangleRight.setAlpha(123);
        LinearLayout myAccountLayout=(LinearLayout)findViewById(R.id.ll_sub_content);
        myAccountLayout.setOnClickListener(new BuyPrimaryClickListener(this));
        LinearLayout dreamDayLayout=(LinearLayout)findViewById(R.id.ll_top_val_content);
        dreamDayLayout.setOnClickListener(new BuySecondaryClickListener(this));
        canBuyText=(TextView)findViewById(R.id.txt_can_buy);
        myAccountText=(TextView)findViewById(R.id.txt_my_acount);
        investAccountText=(TextView)findViewById(R.id.txt_invest_acount);
        dreamDayGetText=(TextView)findViewById(R.id.txt_dream_day_get);
        fuheRateText=(TextView)findViewById(R.id.txt_fuhe_rate);
        buyAmountEdit=(ClearEditText)findViewById(R.id.et_buy_num);
        buyAmountEdit.setOnTxtChanged(textWatcher);
        ticketLayout = (RelativeLayout) findViewById(R.id.rl_ticket);
        ticketLayout.setOnClickListener(this);
        selectCouponText = (TextView) findViewById(R.id.tv_select_coupon);
        fuheText = (TextView) findViewById(R.id.tv_fuhe);
        RelativeLayout fuheLayout= (RelativeLayout) findViewById(R.id.rl_fuhe_nianhua);
        fuheLayout.setOnClickListener(this);
        nextButton =  (Button) findViewById(R.id.btn_pruchase_next);
        nextButton.setOnClickListener(this);
        // Starts with an empty amount and 0.0 in both the daily-gain and invest fields.
        resetAmountFields();
    }

    private void resetAmountFields()
    {
        dreamDayGetText.setText("0.0");
        buyAmountEdit.setText("");
        investAccountText.setText("0.0");
    }

    /**
     * Only hides the keyboard; the actual submission happens in goToConfirm.
     */
    void performBuy()
    {
        hideKeyboard();
    }

    /**
     * Adds each selected coupon's amount divided by 100, e.g. coupons of 500 and 1000 give 15.0.
     */
    final double sumSelectedCoupons()
    {
        double amount=0.0;
        for (int i = 0; i < selectedCoupons.size(); i++) {
            amount+=Double.valueOf(selectedCoupons.get(i).amount)/100;
        }
        return amount;
    }

    /**
     * Daily interest is the annual rate divided by 365, times the amount, truncated (not rounded)
     * to two decimals. For example, a rate of 0.05 on 1000 gives 0.1369…, then ×100 = 13.69, cast
     * to int gives 13, so the result is 0.13 before formatting.
     */
    String formatDailyInterest(double amount)
    {
        double temp = (int)((purchaseInfo.account.getComplexYearRate() / 365 * amount) * 100) / 100.0;
        String formatTemp = DecimalFormatUtils.formatDecimalRounded(temp, 2, true, true);
        return formatTemp;
    }
    /**
     * Builds the rate label. The base rate is scaled by 100 and printed without decimals when it
     * is a whole number (0.08 gives "8%", 0.085 gives "8.5%"). The new-user rate is appended as
     * its integer part without scaling, and the fixed extra interest is scaled by 100.
     */
    void updateRateText(PurchaseInfo purchaseInfo)
    {
        StringBuilder sb=new StringBuilder();
        double baseRate=purchaseInfo.account.getCompound_interest_rate_year()*100;
        if (baseRate == (int)baseRate) {
            sb.append((int)baseRate).append("%");

        } else {
            sb.append(baseRate).append("%");
        }
        if(purchaseInfo.account.getNewUserRate()>0)
        {
            sb.append("+").append((int)purchaseInfo.account.getNewUserRate()).append("%(邀请)");
        }
        if(purchaseInfo.account.getFixed_extra_interest()>0)
        {
            double handyNote=purchaseInfo.account.getFixed_extra_interest()*100;
            sb.append("+").append(handyNote).append("%(补息)");
        }
        fuheRateText.setText(sb.toString());
    }
    /**
     * Checks run in order: account chosen (when sub-accounts exist), amount present, amount within
     * the buyable limit, amount positive, and amount within balance. Only the last case returns
     * true. A balance shortfall opens the recharge dialog instead, e.g. balance 300 with input 500
     * asks for 200 formatted to two decimals.
     */
    private boolean checkInput()
    {
        boolean result=false;
        String number = buyAmountEdit.getText().toString();
        if(hasSubAccounts&&TextHelper.isEmpty(accountId)){
            showErrorWithIcon("请选择购买账户");
        }else if (!TextHelper.isEmpty(number)) {
            // Integer.parseInt is used here, so the field is expected to hold a whole number.
            int intNumber = Integer.parseInt(number);
            if (purchaseInfo.account.getAble_buy_amount() < intNumber) {
                showErrorWithIcon("您的购买金额超过可购金额,请重新输入!");
            } else if (intNumber <= 0) {
                showErrorWithIcon("请输入正确的金额!");
            } else {
                Double sel = Double.parseDouble(number);
                Double bal = purchaseInfo.account.getBalance();
                if (sel > purchaseInfo.account.getBalance()) {
                    sel -= bal;
                    showRechargeDialog(DecimalFormatUtils.formatDecimal(sel, 2, true));
                } else {
                    result=true;
                }
            }
        } else {
            showErrorWithIcon("请输入购买金额");
        }
        return result;
    }
    /**
     * Shows nothing for an empty amount; the confirm button receives the same amount string to
     * pass on to the recharge flow.
     */
    private void showRechargeDialog(String rechargValue)
    {
        if(!TextHelper.isEmpty(rechargValue))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final View typeView = View.inflate(context, R.layout.dialog_recharage, null);
            TextView tv_detail  = (TextView) typeView.findViewById(R.id.tv_dialog_desc1);
            tv_detail.setText("您还需要充值:" + (rechargValue)+"元");
            builder.setView(typeView);
            Button cancelBtn = (Button) typeView.findViewById(R.id.cancel_btn);
            cancelBtn.setOnClickListener(new BuyDismissListener(this));
            Button confirmBtn = (Button) typeView.findViewById(R.id.confirm_btn);
            confirmBtn.setOnClickListener(new BuyRechargeClickListener(this, rechargValue));
            dialog2 = builder.show();
            dialog2.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Joins the ids of checked coupons with commas and drops the leading comma, so ids 3 and 7
     * give "3,7"; with none checked it returns an empty string.
     */
    private String getCouponIds()
    {
        StringBuffer sb=new StringBuffer();
        for (int i = 0; i < coupons.size(); i++) {
            if(coupons.get(i).checked) {
                sb.append("," + coupons.get(i).coupon_id);
            }
        }
        if(sb.toString().length()>0)
            return sb.toString().substring(1);
        return "";
    }
    /**
     * Same joining as getCouponIds but over the raw amount values, so the two strings line up
     * entry for entry.
     */
    private String getCouponAmounts()
    {
        StringBuffer sb=new StringBuffer();
        for (int i = 0; i < coupons.size(); i++) {
            if(coupons.get(i).checked) {
                sb.append("," + coupons.get(i).amount);
            }
        }
        if(sb.toString().length()>0)
            return sb.toString().substring(1);
        return "";
    }
    @Override
    protected void initData() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Requests purchase info again on each resume unless the coupon-list path has cleared the
        // flag.
        if(needRefresh) {
            //请求服务器数据
            loadAccountInfo();
            needRefresh=true;
        }

    }


    private void loadAccountInfo()
    {
        // The response is handled by BuyInfoCallback, wrapped in BaseHttpCallback together with
        // this activity.
        RequestApi.loadPurchaseInfo(this,new BaseHttpCallback<>(this,new BuyInfoCallback(this)));
        buyAmountEdit.setSelected(true);
    }
    /**
     * A null purchase info or a missing or empty sub_user_list hides the account selector and
     * drops the account requirement.
     */
    void  updateSubAccountVisibility(PurchaseInfo purchaseInfo)
    {
        if(purchaseInfo ==null||purchaseInfo.sub_user_list==null||purchaseInfo.sub_user_list.size()<=0)
        {
            accountSelectLayout.setVisibility(View.GONE);
            hasSubAccounts =false;
        }else{
            accountSelectLayout.setVisibility(View.VISIBLE);
            hasSubAccounts =true;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_personal_buy_note:
                updateCouponHint();
                break;
            case R.id.rl_ticket:
                openCouponList();
                break;
            case R.id.rl_fuhe_nianhua:
                showInterestDescDialog();
                break;
            case R.id.btn_pruchase_next:
                goToConfirm();
            default:
                break;
        }
    }
    /**
     * Despite its name, this shows purchaseInfo's balance tips in a centred dialog; when
     * purchaseInfo is not yet loaded, the dialog opens with its layout's default text.
     */
    private void updateCouponHint()
    {
        if(dialog2!=null&&dialog2.isShowing()){
            dialog2.dismiss();
        }
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context);
        final View typeView = View.inflate(context,R.layout.dialog_detail, null);
        TextView tv_detail  = (TextView) typeView.findViewById(R.id.tv_dialog_desc1);
        tv_detail.setGravity(Gravity.CENTER);
        if(purchaseInfo!=null){
            tv_detail.setText(purchaseInfo.account.invest_balance_amount_tips);
        }
        builder.setView(typeView);
        LinearLayout layout = (LinearLayout) typeView.findViewById(R.id.ll_dialog_ok);
        layout.setOnClickListener(new BuyCloseListener(this));
        dialog2= builder.show();
        dialog2.setCanceledOnTouchOutside(true);
    }
    private void openCouponList()
    {
        needRefresh=false;
        Bundle bundle=new Bundle();
        // The list is cast to ArrayList for the bundle; CouponActivity is started with request
        // code 1 and the isResNet flag set.
        bundle.putParcelableArrayList("couponInfos",(ArrayList<CouponDetialBean>)coupons);
        bundle.putBoolean("isResNet",true);
        startPageForResult(CouponActivity.class,1,bundle);
    }
    private void goToConfirm()
    {
        if(checkInput()){
            Bundle b = new Bundle();
            b.putString("INTENT_INVEST_MONEY", buyAmountEdit.getText().toString());
            b.putString("INTENT_DAY_VALUE", dreamDayGetText.getText().toString());
            // Coupon ids go into the bundle only for the user's own account, but coupon amounts
            // are always added.
            if(isMyAccount)
                b.putString("INTENT_YOUHUI_ID", getCouponIds());
            if(purchaseInfo !=null&&!TextHelper.isEmpty(purchaseInfo.interest_desc))
            b.putString("INTENT_REATE_DES", purchaseInfo.interest_desc);
            b.putString("INTENT_ACCOUNT_ID",accountId);
            b.putString("INTENT_ACCOUNT_NAME",accountName);
            b.putBoolean("INTENT_HAVE_SUB", hasSubAccounts);
            b.putString("INTENT_YOUHUI_VALUE", getCouponAmounts());
            b.putBoolean("INTENT_IS_MY_ACCOUNT", isMyAccount);
            b.putString("INTENT_FUHE_RATE", fuheRateText.getText().toString());
            // Navigation happens only when the auth-flow gate passes; otherwise validation has
            // succeeded but the screen stays put.
            if(AccountFlowGate.checkAuthFlow((BaseActivity)context,CfpApp.getInstance().getUserManager().getUserAuth()))
                startPageWithBundle(BuyConfirmActivity.class,b);
        }

    }
    private void showInterestDescDialog()
    {
        if(dialog2!=null&&dialog2.isShowing()){
            dialog2.dismiss();
        }
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context);
        final View typeView = View.inflate(context,R.layout.dialog_detail, null);
        if(purchaseInfo !=null)
        {
            TextView tv_detail  = (TextView) typeView.findViewById(R.id.tv_dialog_desc1);
            tv_detail.setText(purchaseInfo.interest_desc);
        }
        builder.setView(typeView);
        LinearLayout layout = (LinearLayout) typeView.findViewById(R.id.ll_dialog_ok);
        layout.setOnClickListener(new BuyCancelListener(this));
        dialog2= builder.show();
        dialog2.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // After this, updateCouponHint2 treats the list as empty because of its null check.
        coupons=null;

    }
    @Subscribe
    public void investFinish(InvestFinishEvent evt){
        if(!isFinishing()){
            finish();
        }
    }
    @Subscribe
    public void newInvestEvent(NewInvestEvent evt)
    {
        resetAmountFields();
    }

    @Subscribe
    public void getCouponList(CouponListHolder couponListHolder)
    {

        // Cleared before refreshCouponSummary adds the newly checked coupons back.
        selectedCoupons.clear();
        coupons=couponListHolder.getCoupons();
        refreshCouponSummary(true);
    }
    /**
     * With isCouponShow true it collects the checked coupons into selectedCoupons and shows their
     * total (amount/100, no decimals) as the coupon label. A total of 0 falls back to the
     * available-count hint.
     */
    void refreshCouponSummary(boolean isCouponShow)
    {
        if(isCouponShow){
            StringBuffer buffer=new StringBuffer();
            double amount=0;

                for (int i = 0; i < coupons.size(); i++) {
                    if (coupons.get(i).checked) {
                        selectedCoupons.add(coupons.get(i));
                        amount += Double.valueOf(coupons.get(i).amount)/100;
                    }
                }
            if( amount ==0)
            {
                updateCouponHint2();
            }else{
                buffer.append("投资券").append(DecimalFormatUtils.formatDecimal(amount,0,false)).append("元");
                selectCouponText.setText(buffer.toString());
                selectCouponText.setTextColor(getResources().getColor(R.color.white));
            }

        }else{
            updateCouponHint2();
        }
    }
    /**
     * Counts coupons whose status is "0" and shows that count as available; with none, it shows
     * the no-coupon string in a half-transparent colour.
     */
    private void updateCouponHint2()
    {
        int validNum=0;
        if(coupons!=null&&coupons.size()>0) {
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).status.equals("0")) {
                    validNum++;
                }
            }
        }
        if(validNum>0) {
            selectCouponText.setText(validNum + "张可用");
            selectCouponText.setTextColor(getResources().getColor(R.color.white));
        }else{
            selectCouponText.setText(getString(R.string.no_youhui));
            selectCouponText.setTextColor(getResources().getColor(R.color.white_trans_50));
        }
        // Sets the amount field to its own text and then moves the cursor to the end, because
        // setText would otherwise leave the caret at the start.
        buyAmountEdit.setText(buyAmountEdit.getText().toString());
        Editable etable = buyAmountEdit.getText();
        if(etable!=null)
            buyAmountEdit.setSelection(etable.length());
    }
    @Subscribe
    public void finishPurchase(InvestFinishEvent evt){
        if(!isFinishing()){
            finish();
        }
    }
    @Subscribe
    public void subAccountSelector(SubAccountHolder subAccountHolder)
    {
        if(subAccountHolder.getSubAccount()!=null) {
            RelativeLayout rl_ticket = (RelativeLayout)findViewById(R.id.rl_ticket);
            LinearLayout youhuiLine=(LinearLayout)findViewById(R.id.ll_yh_line);
            // is_default 1 marks the user's own account, which is the only case where the coupon
            // row stays visible.
            if(subAccountHolder.getSubAccount().is_default==1){
                rl_ticket.setVisibility(View.VISIBLE);
                youhuiLine.setVisibility(View.VISIBLE);
                isMyAccount=true;
            }else{
                rl_ticket.setVisibility(View.GONE);
                youhuiLine.setVisibility(View.GONE);
                isMyAccount=false;
            }
            accountId=subAccountHolder.getSubAccount().sub_user_id;
            accountName=subAccountHolder.getSubAccount().name;
            accountSelectLayout.setVisibility(View.VISIBLE);
            accountSelectText.setText(subAccountHolder.getSubAccount().name);
            triangleRight.setAlpha(255);
            accountSelectText.setTextColor(getResources().getColor(R.color.white));
        }
    }

}
