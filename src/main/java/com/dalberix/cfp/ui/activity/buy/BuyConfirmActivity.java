/*
 * Confirmation screen that shows what the user is about to buy and submits the order. Everything
 * it shows arrives as intent extras; the fixed-product flag decides whether a list of name/value
 * rows or the BuyActivity fields (amount, account, coupons, rate) are read. submitOrder chooses
 * the matching RequestApi call, and both calls share one callback wrapping BuyVerifyH5Callback.
 * The rate-description dialog is kept in dialog3 so it can be replaced or dismissed on destroy.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.NameValueBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.RequestApi;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirmation screen with two modes chosen by INTENT_IS_FIX: fixed products show rows built from
 * NameValueBean items, others show the amount, account, coupons and rate passed from BuyActivity.
 */
public class BuyConfirmActivity extends BaseActivity implements View.OnClickListener {
    private Button submitButton;
    private TextView investText;
    private TextView dayGetText;
    private TextView rateText;
    private TextView youhuiText;
    private RelativeLayout youhuiLayout;
    private RelativeLayout accountNameLayout;
    private TextView accountNameText;
    private String totalAmount="";
    private String expectedProfit="";
    private String itemId="";
    private String itemName="";
    /**
     * Only the non-fixed branch overwrites this; fixed mode submits totalAmount instead.
     */
    private String investMoney = "0";
    private String accountId;
    private String accountName;
    private String dayValue = "";
    private String youhuiIds = "";
    private String youhuiValues = "";
    private String fuheRate = "";
    private String rateDesc = "";
    private RelativeLayout helpLayout;
    private boolean hasSubAccounts=false;
    private boolean isMyAccount=true;
    private boolean isFixed=false;
    private LinearLayout fixedItemsLayout;
    AlertDialog dialog3;
    private String formattedInvestMoney;
    /**
     * One callback instance is created with the activity and reused for both submit paths.
     */
    private BaseHttpCallback submitCallback=new BaseHttpCallback(this,new BuyVerifyH5Callback(this));
    private TitleBarLayout titleBar;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_gaodi_comfirm;
    }

    @Override
    protected void initView() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new BuyConfirmBackListener(this));
        helpLayout=(RelativeLayout)findViewById(R.id.rl_help_fuhe);
        helpLayout.setOnClickListener(this);
        // Read in both modes, since the rate help dialog is available in either one.
        rateDesc=getIntent().getStringExtra("INTENT_REATE_DES");
        isFixed=getIntent().getBooleanExtra("INTENT_IS_FIX",false);
        itemName=getIntent().getStringExtra("INTENT_ITEMNAME");
        if(isFixed)//固收
        {
            fixedItemsLayout=(LinearLayout)findViewById(R.id.ll_isnot_ifx);
            // Clears the container before the fixed rows are added to it.
            fixedItemsLayout.removeAllViews();
            ArrayList<NameValueBean> nvBeans=getIntent().getParcelableArrayListExtra("INTENT_FIX_DATA");
            itemId=getIntent().getStringExtra("INTENT_ITEMID");
            totalAmount=getIntent().getStringExtra("INTENT_ZJE");
            expectedProfit=getIntent().getStringExtra("INTENT_YJSY");
            if(nvBeans!=null)
            addFixedItems(fixedItemsLayout,nvBeans);
        }else{
            investMoney = getIntent().getStringExtra("INTENT_INVEST_MONEY");
            accountId=getIntent().getStringExtra("INTENT_ACCOUNT_ID");
            accountName=getIntent().getStringExtra("INTENT_ACCOUNT_NAME");
            isMyAccount=getIntent().getBooleanExtra("INTENT_IS_MY_ACCOUNT",true);
            dayValue = getIntent().getStringExtra("INTENT_DAY_VALUE");
            youhuiIds = getIntent().getStringExtra("INTENT_YOUHUI_ID");
            youhuiValues = getIntent().getStringExtra("INTENT_YOUHUI_VALUE");
            fuheRate = getIntent().getStringExtra("INTENT_FUHE_RATE");
            hasSubAccounts=getIntent().getBooleanExtra("INTENT_HAVE_SUB",false);
            youhuiLayout = (RelativeLayout) findViewById(R.id.rl_youhui);
            // The coupon row is hidden when no ids were passed; otherwise the comma-separated
            // amounts are rendered line by line.
            if(TextHelper.isEmpty(youhuiIds)) {
                youhuiLayout.setVisibility(View.GONE);
            }else{
                youhuiText=(TextView)findViewById(R.id.txt_youhui);
                showCouponAmounts();
            }
            accountNameLayout = (RelativeLayout) findViewById(R.id.rl_account_name_layout);
            if(hasSubAccounts)
                accountNameLayout.setVisibility(View.VISIBLE);
            else
                accountNameLayout.setVisibility(View.GONE);
            accountNameText = (TextView) findViewById(R.id.txt_account_name);
            if(!TextHelper.isEmpty(accountName))
                accountNameText.setText(accountName);
            // Double.valueOf parses the amount string before it is formatted to two decimals for
            // display.
            formattedInvestMoney = DecimalFormatUtils.formatDecimal(Double.valueOf(investMoney), 2, true);
            investText = (TextView) findViewById(R.id.txt_invest_1);
            investText.setText(formattedInvestMoney);
            dayGetText = (TextView) findViewById(R.id.tv_day_get);
            dayGetText.setText(dayValue);
            rateText = (TextView) findViewById(R.id.tv_purchase_confirm_rate);
            rateText.setText(fuheRate);
        }

        submitButton =  (Button) findViewById(R.id.btn_pruchase_submit);
        submitButton.setOnClickListener(this);
    }

    /**
     * An empty or null list adds nothing, not even the product header. Otherwise a "购买产品" row with
     * itemName comes first. Each bean then adds a row whose value "invest" is replaced by the
     * total, "profit" by the expected profit, and any other value is shown as is.
     */
    private void addFixedItems(LinearLayout layout,List<NameValueBean> items)
    {
        if(items!=null&&items.size()!=0) {
            View itemView = getLayoutInflater().inflate(R.layout.layout_purchse_item_confi, null);
            TextView txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            txt_name.setText("购买产品");
            TextView txt_val = (TextView) itemView.findViewById(R.id.txt_val);
            txt_val.setText(itemName);
            layout.addView(itemView);
            for (NameValueBean bean : items) {
                View view = getLayoutInflater().inflate(R.layout.layout_purchse_item_confi, null);
                TextView name = (TextView) view.findViewById(R.id.txt_name);
                name.setText(bean.name);
                if(bean.value.equals("invest")){
                    TextView txt_items_value = (TextView) view.findViewById(R.id.txt_val);
                    txt_items_value.setText(totalAmount);
                }else if(bean.value.equals("profit"))
                {
                    TextView txt_items_value = (TextView) view.findViewById(R.id.txt_val);
                    txt_items_value.setText(expectedProfit);
                }else{
                    TextView txt_items_value = (TextView) view.findViewById(R.id.txt_val);
                    txt_items_value.setText(bean.value);
                }
                layout.addView(view);
            }
        }
    }
    /**
     * Splits the comma-joined amounts that BuyActivity built in getCouponAmounts, keeping the same
     * order as the coupon ids.
     */
    private void showCouponAmounts()
    {
        String[] temp= youhuiValues.split(",");
        showCouponSpans(temp);
    }
    /**
     * Each amount divided by 100 becomes one line of currency sign, number and "(投资券)", with a
     * newline after every line but the last. The second pass walks the same segments, styling the
     * sign small and the number and label larger. startIndex advances by the sign, number and
     * label lengths each time, so each span start depends on all earlier segments.
     */
    private void showCouponSpans(String[] values)
    {
        String temp="";
        for (int i = 0; i < values.length; i++) {
            temp+=getString(R.string.yiang)+
                    DecimalFormatUtils.formatDecimal(Float.valueOf(values[i])/100,2,true)
                    +((i!=values.length-1)?"(投资券)\n":"(投资券)");
        }
        SpannableStringBuilder builder=new SpannableStringBuilder(temp);
        int startIndex=0;
        for (int i = 0; i < values.length; i++) {
            String yuan = getString(R.string.yiang);
            String s_Temp= DecimalFormatUtils.formatDecimal(Double.valueOf(values[i])/100,2,true);
            String s_Temp2=(i!=values.length-1)?"(投资券)\n":"(投资券)";
            int t=s_Temp.length();
            int t_yuan=yuan.length();
            int t_Temp2=s_Temp2.length();
            builder.setSpan(new TextAppearanceSpan(this, R.style.font_white_pl_9), startIndex, startIndex + t_yuan,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new TextAppearanceSpan(this, R.style.font_white_pl_13), startIndex + t_yuan, startIndex + t_yuan + t,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new TextAppearanceSpan(this, R.style.font_white_pl_13), startIndex + t_yuan + t, startIndex + t_yuan + t+t_Temp2,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            startIndex=startIndex+t_yuan + t+t_Temp2;
        }
        youhuiText.setText(builder);
    }
    /**
     * Does nothing when no description was passed; otherwise any open dialog3 is dismissed before
     * the new one is shown.
     */
    private void showRateDescDialog() {
        if(!TextHelper.isEmpty(rateDesc))
        {
            if(dialog3!=null&&dialog3.isShowing()){
                dialog3.dismiss();
            }
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(context);
            final View typeView = View.inflate(context,R.layout.dialog_detail, null);
            TextView tv_detail  = (TextView) typeView.findViewById(R.id.tv_dialog_desc1);
            tv_detail.setText(rateDesc);
            builder.setView(typeView);
            LinearLayout layout = (LinearLayout) typeView.findViewById(R.id.ll_dialog_ok);
            layout.setOnClickListener(new BuyConfirmDismissListener(this));
            dialog3= builder.show();
            dialog3.setCanceledOnTouchOutside(true);
        }
    }

    private void submitOrder()
    {
        // Fixed mode sends its item and the shown total without the currency sign and separators.
        if(isFixed)
            RequestApi.submitFixPurchase(this,itemId,totalAmount.replace(getString(R.string.yiang),"").replace(",",""),submitCallback);
        else
            RequestApi.submitPurchase(this,investMoney,youhuiIds,accountId,submitCallback);
    }
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.rl_help_fuhe:
                showRateDescDialog();
                break;
            case R.id.btn_pruchase_submit:
                submitOrder();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy(){
        // The dialog is dismissed before the activity is torn down so its window is not left
        // attached.
        if(dialog3!=null&&dialog3.isShowing()){
            dialog3.dismiss();
        }
        super.onDestroy();
    }
}
