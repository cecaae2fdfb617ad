/*
 * Shows one withdrawal's details, picked by the "id" intent extra. initView binds the views and
 * requests the detail. DrawDetailCallback then fills in the text and calls updateStatus, which
 * sets the progress image and memo according to the status. The contact button goes through the
 * shared CallbackDispatcher: clicks are dispatched by view id, initData registers the phone-call
 * callback under that id, and onDestroy removes it.
 */
package com.dalberix.cfp.ui.activity.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.purchase.DrawDetialBean;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;

public class DrawDetialActivity extends BaseActivity {

    private TitleBarLayout titleBar;
    private ImageView progressImage;
    TextView amountText;
    TextView bankText;
    TextView feeText;
    TextView dateText;
    private TextView timeText;
    private TextView payingText;
    private TextView bankDateText;
    private TextView toBankText;
    private Button confirmButton;
    /**
     * Empty until initView reads the intent extra; getStringExtra returns null when the extra is
     * missing.
     */
    private String drawId = "";
    private View.OnClickListener clickListener = new DetailClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_detials;
    }

    @Override
    protected void initView() {
        drawId = getIntent().getStringExtra("id");
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new DetailTitleBarListener(this));
        confirmButton = (Button)findViewById(R.id.btn_contract_eqs);
        confirmButton.setOnClickListener(clickListener);
        amountText = (TextView)findViewById(R.id.txt_draw_val);
        bankText = (TextView)findViewById(R.id.txt_draw_bank);
        feeText = (TextView)findViewById(R.id.txt_draw_fee);
        dateText = (TextView)findViewById(R.id.txt_draw_date);
        timeText = (TextView)findViewById(R.id.tv_sina_time);
        payingText = (TextView)findViewById(R.id.tv_sina_paying);
        bankDateText = (TextView)findViewById(R.id.txt_to_bank_date);
        toBankText = (TextView)findViewById(R.id.tv_to_bank);
        progressImage = (ImageView)findViewById(R.id.img_jindu);
        requestDrawDetail();
    }

    private void requestDrawDetail() {
        ApiRequests.getDrawDetail(this, drawId,new BaseHttpCallback<DrawDetialBean>(this,new DrawDetailCallback(this)));
    }

    void updateStatus(DrawDetialBean bean)
    {
        // Status is parsed as an int, so a non-numeric value throws NumberFormatException. 0 keeps
        // the default progress image, 1 shows the finished image, and any other value shows the
        // failed image.
        int status = Integer.parseInt(bean.status);
        if (status == 0)//处理中
        {
            bankDateText.setText(bean.memo);
        }
        else if (status == 1)//已完成
        {
            progressImage.setImageResource(R.mipmap.ic_draw_prog_finish);
            bankDateText.setText(bean.memo);
        }
        else //失败
        {
            progressImage.setImageResource(R.mipmap.ic_draw_prog_fail);
            bankDateText.setText(bean.memo);
            // On failure this replaces the fee text that DrawDetailCallback set just before
            // calling here.
            feeText.setText("无手续费");
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the id-only form of unregisterCallback, with no callback argument.
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_contract_eqs);
    }

    @Override
    protected void initData() {
        // The id must match the button bound in initView, because clicks are dispatched by the
        // clicked view's id.
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_contract_eqs,new DetailContactPhoneCallback(this));
    }

}
