/*
 * Result page that renders an ActivityParamResultBean passed under the INTENT_RESULT_PARAM extra:
 * a success or error icon, a title, a message and at most one action button. initView reads the
 * param, binds the views and calls showResult. Clicks on the shown button reach onClick, which
 * branches on the view id. The first button can reopen the bank or phone edit screen depending on
 * btn1ActionType, while the second only closes the page.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.Home.ActivityParamResultBean;
import com.dalberix.cfp.ui.activity.accountFlow.EditUserBankActivity;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;

public class ResultAction2Activity extends BaseActivity implements View.OnClickListener{
    private TitleBarLayout titleBar;
    private ImageView resultImage;
    private TextView resultTitleText;
    private TextView resultMsgText;
    private Button btn1;
    private Button btn2;
    /**
     * Stays null when the intent carries no param; showResult and runBtn1Action then return
     * without changing anything.
     */
    private ActivityParamResultBean resultParam = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_change_result;
    }

    @Override
    protected void initView() {
        // The param must be read before showResult runs at the end of initView.
        resultParam = getIntent().getParcelableExtra("INTENT_RESULT_PARAM");
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        resultImage = (ImageView) findViewById(R.id.img_result);
        resultTitleText = (TextView) findViewById(R.id.txt_result_title);
        resultMsgText = (TextView) findViewById(R.id.txt_result_msg);
        btn1 = (Button) findViewById(R.id.btn_white_up);
        btn2 = (Button) findViewById(R.id.btn_border_down);
        TitleBarLayout titleBarLayout = (TitleBarLayout)findViewById(R.id.title_bar);
        titleBarLayout.setTitleBarListener(new ResultAction2TitleListener(this));
        showResult();
    }

    @Override
    protected void initData() {

    }

    // Shows the result passed in the intent
    void showResult() {
        if (resultParam != null) {
            if (resultParam.isSucces) {
                resultImage.setBackgroundResource(R.mipmap.ic_circle_right);
            } else
                resultImage.setBackgroundResource(R.mipmap.ic_circle_error);
        }
        // Without a param, the title, message and buttons keep their layout defaults.
        if (resultParam == null)
            return;
        resultTitleText.setText(resultParam.resultMsgTitle);
        resultMsgText.setText(resultParam.resultMsg);
        // At most one button is shown: showBtn1 takes priority over showBtn2, so with both true
        // only btn1 appears. Only the final branch hides both buttons explicitly.
        if (resultParam.showBtn1) {
            btn1.setVisibility(View.VISIBLE);
            btn1.setText(resultParam.btn1Txt);
            btn1.setOnClickListener(this);
        } else if (resultParam.showBtn2) {
            btn2.setVisibility(View.VISIBLE);
            btn2.setText(resultParam.btn2Txt);
            btn2.setOnClickListener(this);
        } else {
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_white_up:
                runBtn1Action();
                break;
            case R.id.btn_border_down:
                onBtn2Click();
                break;
        }
    }

    private void runBtn1Action() {
        if (resultParam == null)
            return;
        // btn1ActionType is dereferenced, so a param that shows btn1 needs it set. The page
        // finishes before the next one starts, and any other type just closes the page.
        if (resultParam.btn1ActionType.equals("bank_try")) {
            finish();
            startPage(EditUserBankActivity.class);
        } else if (resultParam.btn1ActionType.equals("mobile_try")) {
            finish();
            startPage(EditLoginPhoneActivity.class);
        } else
            finish();
    }

    private void onBtn2Click() {
        finish();
    }
}
