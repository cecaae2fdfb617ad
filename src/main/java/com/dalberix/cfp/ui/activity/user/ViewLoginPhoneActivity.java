/*
 * Shows the logged-in user's mobile number in bold and offers a change-phone button whose clicks
 * go to ViewLoginPhoneClickListener. A NameHolder event on the Otto bus updates the shown number
 * and triggers a refetch of the user's auth data.
 */
package com.dalberix.cfp.ui.activity.user;

import android.app.AlertDialog;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.session.UserSession;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.holder.NameHolder;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.TextHelper;

public class ViewLoginPhoneActivity extends BaseActivity {
    TextView phoneText;
    AlertDialog phoneDialog = null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_login_phone;
    }

    @Override
    protected void initView() {
        phoneText = (TextView)findViewById(R.id.txt_login_phone);
        phoneText.getPaint().setFakeBoldText(true);
        UserSession session = CfpApp.getInstance().getUserManager();
        // Without a session or auth data the screen closes; finish() does not return early, so the
        // button and title bar are still wired.
        if (session != null && session.getUserAuth() != null) {
            phoneText.setText(session.getUserAuth().mobile);
        } else
            finish();
        findViewById(R.id.btn_change_phone).setOnClickListener(new ViewLoginPhoneClickListener(this));

        TitleBarLayout titleBarLayout = (TitleBarLayout)findViewById(R.id.title_bar);
        titleBarLayout.setTitleBarListener(new ViewLoginPhoneTitleListener(this));
    }

    @Override
    protected void initData() {

    }


    @Subscribe
    public void onMobileChangeSucc(NameHolder nameHolder) {
        // An empty name keeps the current number on screen, but the auth refetch below runs either
        // way.
        if(!TextHelper.isEmpty(nameHolder.getText()))
            phoneText.setText(nameHolder.getText());
        CfpApp.getInstance().getUserManager().fetchUserAuth(this, false, null);
    }

}
