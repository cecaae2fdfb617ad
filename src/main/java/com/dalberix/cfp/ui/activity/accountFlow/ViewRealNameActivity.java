/*
 * Read-only screen showing the user's verified name and ID number: initData requests the user auth
 * record, and ViewRealNameResultCallback stores the bean in userAuth and fills nameText and
 * idNumberText. initView binds those text views, which the callback later writes.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;

public class ViewRealNameActivity extends BaseActivity {

    TextView nameText, idNumberText;
    UserAuthBean userAuth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_info;
    }

    @Override
    protected void initView() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar_real_name_info);
        titleBar.setTitleBarListener(new ViewRealNameTitleListener(this));

        nameText = (TextView) findViewById(R.id.edit_real_info_name);
        idNumberText = (TextView) findViewById(R.id.edit_real_info_no);
    }

    @Override
    protected void initData() {
        loadRealName();
    }

    private void loadRealName() {
        ApiRequests.getUserAuth((BaseActivity) context, new BaseHttpCallback((BaseActivity) context, new ViewRealNameResultCallback(this)));
    }
}
