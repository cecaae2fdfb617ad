/*
 * Shows the user's bound bank card. initData requests the user auth data, and
 * BankCardInfoLoadCallback handles the response. showBankLogo maps bankName to a logo by its
 * position in two parallel string arrays, then turns the logo name into a drawable id.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;

/**
 * @描述 银行卡信息
 */
public class BankCardInfoActivity extends BaseActivity {
    /**
     * 标题栏
     */
    private TitleBarLayout titleBar;
    /**
     * 银行logo
     */
    private ImageView bankLogo;
    /**
     * 银行卡名称
     */
    TextView bankNameText;
    /**
     * 银行卡号码
     */
    TextView bankNumberText;
    /**
     * 用户认证数据
     */
    UserAuthBean authInfo;
    /**
     * 用户绑定的银行卡名称
     */
    String bankName;
    /**
     * 银行名称搜索时用的key
     */
    String bankKey;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_info;
    }

    @Override
    protected void initView() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar_bank_info);
        titleBar.setTitleBarListener(new BankCardInfoTitleBarListener(BankCardInfoActivity.this));
        bankLogo = (ImageView) findViewById(R.id.bank_card_logo_imageview);
        bankNameText = (TextView) findViewById(R.id.bank_card_name_tv);
        bankNumberText = (TextView) findViewById(R.id.bank_card_number_tv);
    }

    /**
     * Entry i of banks pairs with entry i of bank_logos, so both arrays must list banks in the
     * same order. The first exact name match sets the logo; no match, or a null bankName, leaves
     * the image unchanged.
     */
    final void showBankLogo() {
        Resources res = getResources();
        String[] bankList = res.getStringArray(R.array.banks);
        String[] bankLogoList = res.getStringArray(R.array.bank_logos);
        int count = bankList.length;
        for (int i = 0; i < count; i++) {
            if (bankList[i].equals(bankName)) {
                // getIdentifier returns 0 when no drawable has that name.
                int logoID = res.getIdentifier(bankLogoList[i], "drawable", getPackageName());
                bankLogo.setImageResource(logoID);
                break;
            }
        }
    }


    @Override
    protected void initData() {
        loadUserAuth();
    }

    private void loadUserAuth() {
        // context is cast to BaseActivity for both the request and its callback wrapper.
        ApiRequests.getUserAuth(((BaseActivity) context),
                new BaseHttpCallback<BaseActivity>(((BaseActivity) context), new BankCardInfoLoadCallback(BankCardInfoActivity.this)));
    }

}
