/*
 * Shows the user's bound bank card, with logo, bank name and account number, all read from the
 * user manager's current UserAuthBean instead of a network call. The change button opens
 * EditUserBankActivity, and the @Subscribe handler closes this page when a card change is
 * broadcast. Nothing loads in initData, so the page reflects the auth record as it was when
 * initView ran.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.util.holder.BindBankEvent;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.image.ImageLoaderHelper;

public class ViewUserBankActivity extends BaseActivity {

    private TitleBarLayout titleBar;
    private ImageView bankImage;
    private TextView bankNameText, bankCardText;
    private Button changeButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_bank_view;
    }

    @Override
    protected void initView() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new ViewUserBankTitleListener(this));

        bankImage = (ImageView) findViewById(R.id.img_bank);
        UserAuthBean userAuth = CfpApp.getInstance().getUserManager().getUserAuth();
        // On a null record the logo is skipped here, and showBankInfo below reports the error and
        // finishes.
        if (userAuth != null) {
            String logo_url = userAuth.bank_url;
            ImageLoaderHelper.display(bankImage, logo_url);
        }

        bankNameText = (TextView) findViewById(R.id.txt_bank_name);
        bankCardText = (TextView) findViewById(R.id.txt_bank_card);

        changeButton = (Button) findViewById(R.id.btn_change_bank);
        changeButton.setOnClickListener(new ViewUserBankClickListener(this));

        showBankInfo();
    }

    @Override
    protected void initData() {

    }

    /**
     * Takes a BindBankEvent, which EditBankResultCallback posts after a card change, and
     * closes this page.
     */
    @Subscribe
    public void onBankBandSucc(BindBankEvent event) {
        finish();
    }

    private void showBankInfo() {
        UserAuthBean bean = CfpApp.getInstance().getUserManager().getUserAuth();
        // A null record ends the page at once with an error notice, so the text views are filled
        // only when auth data exists.
        if (bean == null) {
            showErrorWithIcon("认证信息不成功，请检查您的认证信息");
            finish();
        } else {
            bankNameText.setText(bean.bank_name);
            bankCardText.setText(bean.bank_account);
        }
    }
}
