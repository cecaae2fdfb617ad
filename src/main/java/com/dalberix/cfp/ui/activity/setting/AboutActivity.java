/*
 * Shows the about screen: a version line from CfpApp's version name and three rows whose clicks go
 * through the shared CallbackDispatcher. initData registers one ResultCallback per row id, and
 * AboutClickListener forwards each clicked view's id to the dispatcher. onDestroy unregisters the
 * same three ids. The registered and unregistered ids must stay in step, or a callback holding
 * this closed activity stays in the dispatcher instance reached through getInstance().
 */
package com.dalberix.cfp.ui.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;

public class AboutActivity extends BaseActivity {

    private TitleBarLayout titleBar;
    private RelativeLayout contractUsLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout upgradeLayout;
    private TextView versionText;

    /**
     * One listener instance serves all three rows and tells them apart only by view id, so each
     * row's id needs a matching registration in initData.
     */
    private View.OnClickListener clickListener = new AboutClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same ids initData registered, so the three callbacks, each holding a reference
        // to this activity, are dropped when the screen is destroyed.
        CallbackDispatcher.getInstance().unregisterCallback(R.id.rl_contract_us);
        CallbackDispatcher.getInstance().unregisterCallback(R.id.rl_feedback);
        CallbackDispatcher.getInstance().unregisterCallback(R.id.rl_uppegrade);
    }

    @Override
    protected void initView(){
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new AboutTitleBarListener(this));
        versionText = (TextView) findViewById(R.id.txt_version_name);

        contractUsLayout = (RelativeLayout) findViewById(R.id.rl_contract_us);
        contractUsLayout.setOnClickListener(clickListener);
        feedbackLayout = (RelativeLayout) findViewById(R.id.rl_feedback);
        feedbackLayout.setOnClickListener(clickListener);
        upgradeLayout = (RelativeLayout) findViewById(R.id.rl_uppegrade);
        upgradeLayout.setOnClickListener(clickListener);

        // Example: a version name of 1.2.0 is shown as "For Android v1.2.0".
        versionText.setText("For Android v"+CfpApp.getInstance().getVersionName());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void initData() {
        // Callbacks keyed by view id; the click listener dispatches to them
        CallbackDispatcher.getInstance().registerCallback(R.id.rl_contract_us, new ContractPhoneCallback(this));
        CallbackDispatcher.getInstance().registerCallback(R.id.rl_feedback, new OpenFeedbackCallback(this));
        // The upgrade row gets a callback whose onDispatched does nothing, so clicking it has no
        // visible effect.
        CallbackDispatcher.getInstance().registerCallback(R.id.rl_uppegrade, new NoOpCallback(this));
    }
}
