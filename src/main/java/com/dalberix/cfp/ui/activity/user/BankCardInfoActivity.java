/*
 * Shows the user's bound bank card. initData triggers one getBankCardInfo request, and a
 * successful, non-null response fills in the bank name, the last four characters of the account
 * and a logo. The logo is found by matching the returned name against R.array.banks and taking the
 * drawable named at the same index in R.array.bank_logos, so the two arrays must stay in step. A
 * failed or empty response leaves the views as laid out.
 */
package com.dalberix.cfp.ui.activity.user;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.biz.ApiRequest;
import com.dalberix.cfp.ui.listener.ActivityCallback;
import com.dalberix.cfp.ui.listener.TitleBarListener;
import com.dalberix.cfp.ui.view.TitleBarLayout;

public class BankCardInfoActivity extends BaseActivity
{
    
    private TitleBarLayout titleBar;
    UserAuthBean userAuth;
    TextView bankNameText;
    TextView bankNumberText;
    String bankName;
    String bankNumber;
    /**银行logo**/
    private ImageView bankLogo;
    
    /**
     * 根据银行名称显示银行logo
     */
    final void showBankLogo()
    {
        // Stops at the first exact name match, and with no match the logo view is left unchanged.
        // getIdentifier looks up the logo entry as a drawable name in this app's package.
        Resources res = getResources();
        String[] bankNames = res.getStringArray(R.array.banks);
        String[] bankLogos = res.getStringArray(R.array.bank_logos);
        int len = bankNames.length;
        for(int i = 0; i < len; i++)
        {
            // 比较名称
            if(bankNames[i].equals(bankName))
            {
                int imageId = res.getIdentifier(bankLogos[i], "drawable", getPackageName());
                bankLogo.setImageResource(imageId);
                break;
            }
        }
    }
    
    private void loadBankInfo()
    {
        // The inherited context, cast to BaseActivity, serves as the owner of both the request and
        // its callback.
        ApiRequest.getBankCardInfo((BaseActivity)context, new ActivityCallback<UserAuthBean>(((BaseActivity)context),
            new ActivityCallbackListener<UserAuthBean>()
            {
                
                @Override
                public void onActivityResponsed(ACTIVITY_RES_STATUS status, UserAuthBean result)
                {
                    if(status == ACTIVITY_RES_STATUS.SUCCESS && result != null)
                    {
                        // Keeps the bean and copies the name and account into fields, because
                        // showBankLogo reads bankName.
                        userAuth = result;
                        bankName = userAuth.bank_name;
                        bankNumber = userAuth.bank_account;
                        bankNameText.setText(userAuth.bank_name + "卡");
                        // Example: account '6222020200001234' is shown as '尾号1234', and the bank
                        // name is shown with '卡' appended.
                        bankNumberText.setText("尾号" + userAuth.bank_account.substring(userAuth.bank_account.length() - 4) + "");
                        
                        showBankLogo();
                    }
                    
                }
            }));
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_bank_card_info;
    }
    
    @Override
    protected void initViews()
    {
        titleBar = (TitleBarLayout)findViewById(R.id.title_bar_bank_info);
        titleBar.setTitleBarListener(new TitleBarListener()
        {
            
            @Override
            public void onclick(TitleBarEvent event, String tag)
            {
                if(event == TitleBarEvent.CLICK_BACK)
                {
                    finish();
                }
            }
        });
        bankLogo = (ImageView)findViewById(R.id.bank_card_logo_imageview);
        bankNameText = (TextView)findViewById(R.id.bank_card_name_tv);
        bankNumberText = (TextView)findViewById(R.id.bank_card_number_tv);
    }
    
    @Override
    protected void initData()
    {
        loadBankInfo();
    }
    
}
