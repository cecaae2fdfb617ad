/*
 * Shows the outcome of a withdrawal attempt, using only values passed in the launching intent:
 * order id, amount, fee, failure message and a success flag. On success it fills in the amount,
 * the fee and the bank description from the session's user info. On failure it shows the message
 * and relabels the result button. Both buttons share one click listener, and initData registers
 * separate ClickEventManager handlers for the result button and the contact button.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.cfp.CfpApplication;
import com.dalberix.cfp.R;
import com.dalberix.cfp.event.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;

public class DrawResultActivity extends BaseActivity {
    private TitleBarLayout titleBar;
    /**
     * The empty defaults are replaced in initViews by getStringExtra, which gives null for any
     * extra that is missing.
     */
    private String drawVal="",drawFee="",failMsg="";
    private TextView drawValText,bankText,feeText,failMsgText;
    private LinearLayout successLayout2,failLayout;
    private Button contractButton,viewResButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_result;
    }


    String orderId="";
    boolean isSuccess =false;

    @Override
    protected void initViews() {

        orderId=this.getIntent().getStringExtra("INTENT_ID");
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new DrawResultTitleBarListener(this));
        drawVal=this.getIntent().getStringExtra("INTENT_DRAW_VAL");
        drawFee=this.getIntent().getStringExtra("INTENT_DRAW_FEE");
        failMsg=this.getIntent().getStringExtra("INTENT_FAIL_MSG");
        // Defaults to false, so an intent without the flag shows the failure layout.
        isSuccess = this.getIntent().getBooleanExtra("INTENT_IS_SUCC", false);
        contractButton = (Button)findViewById(R.id.btn_contract_app_server);
        // clickListener is declared further down, but field initializers run at construction, so
        // it is already set when this runs.
        contractButton.setOnClickListener(clickListener);
        successLayout2 = (LinearLayout)findViewById(R.id.ll_succ);
        failLayout = (LinearLayout)findViewById(R.id.ll_fail);
        failMsgText = (TextView)findViewById(R.id.txt_fail);
        viewResButton = (Button)findViewById(R.id.btn_view_res);
        viewResButton.setOnClickListener(clickListener);
        feeText = (TextView)findViewById(R.id.txt_draw_fee);
        drawValText = (TextView)findViewById(R.id.txt_draw_val);

        if(isSuccess)
        {
            successLayout2.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            feeText.setText(drawFee);
            drawValText.setText(drawVal);
            // bankText is looked up only on the success path and stays null on the failure path.
            bankText = (TextView)findViewById(R.id.txt_draw_bank);
            String bankMsg = CfpApplication.getInstance().getSessionManager().getUserInfo().getBankMsg();
            bankText.setText(bankMsg);
        }

        else
        {
            successLayout2.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            failMsgText.setText(failMsg);
            // On failure the result button reads "继续提现" instead of its layout label.
            viewResButton.setText("继续提现");

        }




    }

    @Override
    protected void initData() {
        // Each id is bound to its own callback built with this activity.
        ClickEventManager.getInstance().register(R.id.btn_view_res, new DrawResultViewResCallback(this));
        ClickEventManager.getInstance().register(R.id.btn_contract_app_server, new DrawResultSubmitCallback(this));


    }


    private View.OnClickListener clickListener = new DrawResultClickListener(this);

}
