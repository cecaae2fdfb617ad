/*
 * Page shown after registration. initView reads the INTENT_GIFT text and shows it in learnText, or
 * hides that view when the text is empty. It also wires the title bar to
 * RegisterSuccDialogListener and the real-name button to RegisterSuccRealNameClickListener;
 * initData does nothing.
 */
package com.dalberix.cfp.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.TextHelper;

public class RegisterSuccActivity extends BaseActivity {
    private TextView regSuccText;
    private TextView learnText;
    private TextView descText;
    private TitleBarLayout titleBar = null;
    private Button realNameButton = null;
    private String gift = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_succ_guid;
    }

    @Override
    protected void initView() {
        this.gift = getIntent().getStringExtra("INTENT_GIFT");

        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new RegisterSuccDialogListener(this));

        realNameButton = (Button) findViewById(R.id.btn_real_name);

        regSuccText = (TextView) findViewById(R.id.txt_reg_succ);

        learnText = (TextView) findViewById(R.id.txt_learn);
        // TextHelper.isEmpty decides. GONE also removes the view's space from the layout.
        if (!TextHelper.isEmpty(gift)) {
            learnText.setText(gift);
        } else {
            learnText.setVisibility(View.GONE);
        }

        // Bound but not changed here, like regSuccText.
        descText = (TextView) findViewById(R.id.txt_desc_2);
        realNameButton.setOnClickListener(new RegisterSuccRealNameClickListener(this));
    }

    @Override
    protected void initData() {
    }
}
