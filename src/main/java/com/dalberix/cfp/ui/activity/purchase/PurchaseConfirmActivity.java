/*
 * Shows the confirmation of a purchase built from intent extras: the invest amount, the
 * daily-return text, comma-separated coupon ids and amounts, and the rate text. initViews reads
 * the extras, fills the views, creates the progress dialog and registers click handlers with
 * ClickEventManager, to which onClick forwards by id. Submitting shows the dialog and calls
 * ApiRequest.invest with requestListener. onDestroy removes the two handlers.
 */
package com.dalberix.cfp.ui.activity.purchase;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.cfp.ApiConstants;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.CommonResp;
import com.dalberix.cfp.entity.purchase.Amount;
import com.dalberix.cfp.entity.purchase.CheckStatus;
import com.dalberix.cfp.event.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.api.ApiRequest;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.dialog.InterestDetailDialog;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.view.TitleBarLayout.TitleBarListener;
import com.dalberix.cfp.utils.FragmentActivityUtils;
import com.dalberix.cfp.utils.IntentUtil;
import com.dalberix.library.util.NumberUtil;
import com.dalberix.library.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PurchaseConfirmActivity extends BaseActivity implements View.OnClickListener{
    private TitleBarLayout titleBar;
    /**
     * Set from investMoney in initViews. calcTotalAmount returns it when there are no coupons, so
     * it must be assigned first.
     */
    private String formattedAmount;
    private TextView investView;
    private TextView totalView;
    private TextView dayGetView;
    private TextView payValueView;
    private TextView youhuiText;
    private TextView rateView;

    private RelativeLayout youhuiLayout;
    private ImageView detailIcon;
    private Button submitButton;

    private String investMoney = "";
    private String dayValue = "";
    private String youhuiId = "";
    private String youhuiValue = "";//10000,2000
    private String fuheRate = "";

    AlertDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_gaodi_comfirm;
    }
    @Override
    protected void initViews() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                //右按钮不用
            }
        });

        investMoney = getIntent().getStringExtra("INTENT_INVEST_MONEY");//投资金额
        dayValue = getIntent().getStringExtra("INTENT_DAY_VALUE");//每天的收益
        youhuiId = getIntent().getStringExtra("INTENT_YOUHUI_ID");//使用优惠券id
        youhuiValue = getIntent().getStringExtra("INTENT_YOUHUI_VALUE");//使用优惠券金额
        fuheRate = getIntent().getStringExtra("INTENT_FUHE_RATE");


        youhuiLayout = (RelativeLayout) findViewById(R.id.rl_youhui);
        // The coupon row is hidden when there are no ids. youhuiText is looked up only otherwise,
        // and showYouhuiAmounts needs it; the amounts shown come from youhuiValue, not from the
        // ids.
        if(StringUtil.isEmpty(youhuiId)){
            youhuiLayout.setVisibility(View.GONE);
        }else{
            youhuiText = (TextView) findViewById(R.id.txt_youhui);
            showYouhuiDetail();
        }

        // Float.valueOf throws if the amount extra is missing or not numeric.
        formattedAmount = NumberUtil.format(Float.valueOf(investMoney), 2, true);
        investView = (TextView) findViewById(R.id.txt_invest_1);
        investView.setText(formattedAmount);

        totalView = (TextView)findViewById(R.id.txt_invest_total);
        // Must come after formattedAmount is set above.
        totalView.setText(calcTotalAmount());

        dayGetView = (TextView) findViewById(R.id.tv_day_get);
        dayGetView.setText(dayValue);

        payValueView = (TextView) findViewById(R.id.txt_pay_value);
        // The amount to pay is the cash amount alone; coupons only raise the total shown above.
        payValueView.setText(formattedAmount);

        rateView = (TextView) findViewById(R.id.tv_purchase_confirm_rate);
        rateView.setText(fuheRate);

        detailIcon = (ImageView) findViewById(R.id.iv_interests_detail_confirm);
        detailIcon.setOnClickListener(this);

        dialog = new ProgressDialog(this);
        submitButton = (Button) findViewById(R.id.btn_pruchase_submit);
        submitButton.setOnClickListener(this);

        bindListeners();

    }

    /**
     * The total is the coupon amounts (hundredths divided by 100) plus the cash: "10000,2000" with
     * "500" gives 100 + 20 + 500 = 620, which is then formatted. Integer.parseInt needs
     * whole-number cash text. Without coupon amounts, the method returns formattedAmount
     * unchanged.
     */
    public String calcTotalAmount() {
        float sumTotal = 0.0f;
        //1.判断是否是有优惠券
        if(!StringUtil.isEmpty(youhuiValue)){
            //有优惠券
            //统计优惠券
            String valueArray[] = youhuiValue.split(",");
            for(int i = 0;i < valueArray.length;i++){
                sumTotal += Float.valueOf(valueArray[i])/100;
            }
            sumTotal += Integer.parseInt(investMoney);
            //投资金额总计，需要使用formatted
            return ""+NumberUtil.format(sumTotal,2,true);
        }else{
            //无优惠券,总投资等于现金金额
            return formattedAmount;
        }
    }


    private void showYouhuiDetail(){
        String amounts[] = youhuiValue.split(",");
        showYouhuiAmounts(amounts);
    }


    /**
     * Builds one line per amount from "￥", the formatted amount and "(投资券)", with a newline after
     * every line but the last, then styles each part by tracking offsets.
     */
    private void showYouhuiAmounts(String[] amounts) {
        int totalLength = 0;
        int currentIndex = 0;
        String unit = "(投资券)";
        String valueText = "";
        for (int i = 0; i < amounts.length; i++) {
            valueText += "￥" + NumberUtil.format(Float.valueOf(amounts[i])/100, 2, true) + (i != amounts.length - 1 ? unit+"\n" : unit);
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(valueText);
        // 设置字体
        for (int j = 0; j < amounts.length; j++) {
            // This second loop rebuilds the same pieces, so the offsets line up only if both loops
            // format identically.
            String moneyText = NumberUtil.format(Float.valueOf(amounts[j])/100, 2, true);
            String unitText = j != amounts.length - 1 ? unit+"\n" : unit;
            int yuan = "￥".length();
            int numbers = moneyText.length();
            int unitLength = unitText.length();
            // If the first amount formats to six characters, the spans cover 0–1 for "￥", 1–7 for
            // the number and 7–13 for the unit plus newline, and the next line starts at 13.
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.font_white_pl_9), totalLength, totalLength + yuan, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            currentIndex = totalLength + yuan;
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.font_white_pl_13), currentIndex, currentIndex + numbers, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            currentIndex += numbers;
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.font_white_pl_13), currentIndex, currentIndex + unitLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            totalLength = currentIndex + unitLength;
        }
        youhuiText.setText(spannableString);

    }


    @Override
    protected void initData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the handlers registered in bindListeners.
        ClickEventManager.getInstance().unregister(R.id.iv_interests_detail_confirm);
        ClickEventManager.getInstance().unregister(R.id.btn_pruchase_submit);
    }
    private void bindListeners() {
        ClickEventManager.getInstance().register(R.id.iv_interests_detail_confirm,new ClickEventManager.ClickEvent(){
            @Override
            public void doClick() {
                FragmentManager fm = getSupportFragmentManager();
                InterestDetailDialog dialog = new InterestDetailDialog();
                dialog.setCancelable(false);
                final List<Amount> amounts = new ArrayList<Amount>();
                final Amount amount = new Amount();
                // The detail dialog here gets a single Amount holding the cash amount truncated to
                // int, and no purchaseInfo.
                amount.setAmount((int)Float.parseFloat(investMoney));
                amount.setDesc("用定补仓");
                Bundle bundle = new Bundle();
                amounts.add(amount);
                bundle.putParcelableArrayList("detailAmounts",(ArrayList<Amount>)amounts);
                dialog.setArguments(bundle);
                FragmentActivityUtils.beginTransactionForDialog(PurchaseConfirmActivity.this, dialog, fm, "dialog");
            }
        });

        ClickEventManager.getInstance().register(R.id.btn_pruchase_submit,new ClickEventManager.ClickEvent(){
            @Override
            public void doClick() {
                // The progress dialog is shown before the request; requestListener dismisses it in
                // onFailure only when the status is at least 0.
                dialog.show();
                submitInvest();
            }
        });
    }

    //提交投资
    final void submitInvest() {
       ApiRequest.invest(
                this,
               investMoney,
                youhuiId,
                 requestListener
        );
    }

    /**
     * Created at field initialization, so one instance is built per activity and reused by every
     * submit.
     */
    private ActivityCallback requestListener = new ActivityCallback<>(this, new ApiConstants.ApiListener() {
        @Override
        public void onSuccess(Object responseData) {
            CommonResp<CheckStatus> ret = (CommonResp<CheckStatus>) responseData;
            if (ret != null) {
                // A non-null response opens the screen reached through gotoPurchaseFailureActivity
                // with these arguments, then closes this one.
                IntentUtil.gotoPurchaseFailureActivity(context, true, "投资失败", "");
                if (!isFinishing()) {
                    finish();
                }


            }
        }

        @Override
        public void onFailure(int status, String code, String msg) {
            // A negative status leaves the dialog showing.
            if (status >= 0) {
                dialog.dismiss();
            }
        }
    });


    /**
     * 把点击分发给已注册的点击事件
     */
    @Override
    public void onClick(View v) {
      // Each case only forwards its id to the handler registered in bindListeners.
      switch (v.getId()){
          case R.id.iv_interests_detail_confirm:
              //显示投资明细
              ClickEventManager.getInstance().performClick(R.id.iv_interests_detail_confirm);
              break;
          case R.id.btn_pruchase_submit:
              //提交
              ClickEventManager.getInstance().performClick(R.id.btn_pruchase_submit);
              break;
          default:
              break;
      }
    }
}
