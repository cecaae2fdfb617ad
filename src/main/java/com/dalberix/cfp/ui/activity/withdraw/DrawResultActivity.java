/*
 * Shows the outcome of a withdrawal passed in through intent extras: the amount and fee on
 * success, or the message and a button relabelled to continue withdrawing on failure. Both buttons
 * send their clicks through the shared CallbackDispatcher by view id. initData registers the
 * view-result and phone-call callbacks, and onDestroy removes them. Destruction also posts
 * DrawResultDestroyEvent on the shared bus, which makes the withdrawal form clear its amount and
 * reload the cash info.
 */
package com.dalberix.cfp.ui.activity.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.util.holder.DrawResultDestroyEvent;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.view.TitleBarLayout;

public class DrawResultActivity extends BaseActivity{

    private TitleBarLayout titleBar;
    private LinearLayout successLayout;
    private LinearLayout failLayout;
    private TextView failText;
    private Button viewResultButton;
    private Button confirmButton;
    private TextView amountText;
    private TextView feeText;
    private String drawVal = "";
    private String drawFee = "";
    private String failMsg = "";
    /**
     * Read by ResultViewDetailCallback to choose between opening the detail page and simply
     * closing.
     */
    boolean isSucc = false;
    /**
     * Passed on as the detail page's "id" extra, although it is read here under INTENT_ID.
     */
    String drawId = "";
    /**
     * One listener serves both buttons, because dispatch is keyed by the clicked view's id.
     */
    private View.OnClickListener clickListener = new ResultClickListener(this);
    /**
     * Kept as a field so onDestroy can pass this same instance when unregistering.
     */
    private ResultCallback contactPhoneCallback = new ResultContactPhoneCallback(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_result;
    }

    @Override
    protected void initView() {
        drawId = getIntent().getStringExtra("INTENT_ID");
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new ResultTitleBarListener(this));

        drawVal = getIntent().getStringExtra("INTENT_DRAW_VAL");
        drawFee = getIntent().getStringExtra("INTENT_DRAW_FEE");
        failMsg = getIntent().getStringExtra("INTENT_FAIL_MSG");
        // Defaults to false, so a missing extra shows the failure layout.
        isSucc = getIntent().getBooleanExtra("INTENT_IS_SUCC",false);

        confirmButton = (Button)findViewById(R.id.btn_contract_eqs);
        confirmButton.setOnClickListener(clickListener);
        successLayout = (LinearLayout)findViewById(R.id.ll_succ);
        failLayout = (LinearLayout)findViewById(R.id.ll_fail);

        failText = (TextView)findViewById(R.id.txt_fail);
        viewResultButton = (Button)findViewById(R.id.btn_view_res);
        viewResultButton.setOnClickListener(clickListener);

        feeText = (TextView)findViewById(R.id.txt_draw_fee);
        amountText = (TextView)findViewById(R.id.txt_draw_val);

        // Only one of the two layouts is visible. On success the amount and fee strings are shown
        // as they were passed, with no reformatting.
        if (isSucc)
        {
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);

            feeText.setText(drawFee);
            amountText.setText(drawVal);
        }
        else
        {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);

            failText.setText(failMsg);
            viewResultButton.setText("继续提现");
        }
    }



    @Override
    protected void initData() {
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_view_res,new ResultViewDetailCallback(this));
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_contract_eqs,contactPhoneCallback);
    }

    @Override
    protected void onDestroy() {
        // DrawActivity's subscriber clears the amount field and fetches the cash info again when
        // this event arrives.
        InstanceHolder.getInstance().post(new DrawResultDestroyEvent());
        super.onDestroy();

        // Removes the same ids that initData registered, because the dispatcher is shared across
        // screens. The detail page opened from here registers btn_contract_eqs before this screen
        // is destroyed, so that id is removed only while it still holds this screen's callback.
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_view_res);
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_contract_eqs, contactPhoneCallback);
    }
}
