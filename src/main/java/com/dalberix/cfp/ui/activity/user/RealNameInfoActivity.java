/*
 * Shows the user's verified real name and ID card number. initViews binds the title bar and the
 * two text views, and initData requests the auth record through ApiRequest.getUserAuth. The
 * response goes to RealNameInfoCallback, which is built with this activity.
 */
package com.dalberix.cfp.ui.activity.user;

import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.request.ApiRequest;
import com.dalberix.cfp.ui.view.TitleBarLayout;

public class RealNameInfoActivity extends BaseActivity {

    TextView nameText;
    TextView cardNoText;
    /**
     * Package-private, like the two text views, so classes in this package, such as the callback,
     * can set and read them.
     */
    UserAuthBean userAuth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_info;
    }

    @Override
    protected void initViews() {
        TitleBarLayout mTitleBar = (TitleBarLayout) findViewById(R.id.title_bar_real_name_info);
        mTitleBar.setTitleBarListener(new RealNameInfoTitleBarListener(this));
        nameText = (TextView) findViewById(R.id.edit_real_info_name);
        cardNoText = (TextView) findViewById(R.id.edit_real_info_no);
    }

    @Override
    protected void initData() {
        loadAuthInfo();
    }

    private void loadAuthInfo(){
        ApiRequest.getUserAuth(((BaseActivity)context),new ActivityCallback(((BaseActivity)context), new RealNameInfoCallback(this)));
    }

}
