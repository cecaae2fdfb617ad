/*
 * Shows the details of one withdrawal. initViews reads the withdrawal id from the launching
 * intent, binds the title bar, contact button and text views, and then requests the record through
 * ApiRequest.getDrawDetail. The response goes to a DrawDetialLoadCallback built with this activity
 * and wrapped in an ActivityCallback. The contact button's clicks go to DrawDetialClickListener,
 * and initData registers DrawDetialActionCallback for the same button id with the shared
 * ClickEventManager.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.purchase.DrawDetialBean;
import com.dalberix.cfp.event.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.request.ApiRequest;
import com.dalberix.cfp.ui.view.TitleBarLayout;

/**
 * 提现细节
 */
public class DrawDetialActivity extends BaseActivity {
    /**
     * drawId must be set before loadDrawDetail runs at the end of initViews, because that
     * request sends it. A missing "id" extra leaves it null rather than the empty default.
     */
    TextView drawValText,bankText,feeText,dateText;
    private TextView sinaPayingText,sinaTimeText,bankDateText,toBankText;
    private Button btnContract;
    private String drawId="";
    private TitleBarLayout titleBar;
    private ImageView progressImage;

    /**
     * Built during construction, before initViews attaches it to the contact button.
     */
    private View.OnClickListener clickListener = new DrawDetialClickListener(this);
    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_detials;
    }

    @Override
    protected void initViews() {

                // getStringExtra returns null when the intent has no "id" extra, and that replaces
                // the empty default.
                drawId= this.getIntent().getStringExtra("id");
                titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
                titleBar.setTitleBarListener(new DrawDetialTitleBarListener(this));
                btnContract = (Button)findViewById(R.id.btn_contract_app_server);
                btnContract.setOnClickListener(clickListener);

                drawValText = (TextView)findViewById(R.id.txt_draw_val);
                bankText = (TextView)findViewById(R.id.txt_draw_bank);
                feeText = (TextView)findViewById(R.id.txt_draw_fee);
                dateText = (TextView)findViewById(R.id.txt_draw_date);
                sinaTimeText = (TextView)findViewById(R.id.tv_sina_time);
                sinaPayingText = (TextView)findViewById(R.id.tv_sina_paying);
                bankDateText = (TextView)findViewById(R.id.txt_to_bank_date);
                toBankText = (TextView)findViewById(R.id.tv_to_bank);
                progressImage=(ImageView)findViewById(R.id.img_jindu);

            // Runs last, after every view this screen uses has been looked up.
            loadDrawDetail();
        }


    /**
     * Parses the status string with Integer.parseInt, which throws on null or non-numeric text. 0
     * leaves the in-progress layout as it is. 1 shows the finished progress image and puts memo in
     * the bank-date text. Any other value, such as 2 or -1, counts as failure: it shows the fail
     * image and memo, and also overwrites the fee text with "无手续费".
     */
    private void showStatus(DrawDetialBean bean)
    {
        int status=Integer.parseInt(bean.status);
        switch (status)
        {
            case 0://提现中
                break;
            case 1://成功
                progressImage.setImageResource(R.mipmap.ic_draw_prog_finish);
                bankDateText.setText(bean.memo);
                break;
            default://失败
                progressImage.setImageResource(R.mipmap.ic_draw_prog_fail);
                bankDateText.setText(bean.memo);
                feeText.setText("无手续费");

        }
    }

    private void loadDrawDetail() {
        ApiRequest.getDrawDetail(DrawDetialActivity.this, drawId, new ActivityCallback(this, new DrawDetialLoadCallback(this)));


    }


        @Override
    protected void initData() {
        // The handler is keyed by the contact button's id in the shared manager, so the
        // registration outlives this method.
        ClickEventManager.getInstance().register(R.id.btn_contract_app_server, new DrawDetialActionCallback(this));
    }

}
