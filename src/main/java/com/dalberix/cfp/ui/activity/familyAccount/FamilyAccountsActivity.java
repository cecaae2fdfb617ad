/*
 * Lists the user's family sub-accounts. initView binds the views and requests the sub-account
 * config. SubAccountConfigCallback stores the result in config, fills the list and calls
 * updateViewsByCount, which switches between the list, the default coupon layout and the
 * remaining-count text. A SubAccountAddedEvent triggers a fresh load, so the screen follows
 * additions made elsewhere.
 */
package com.dalberix.cfp.ui.activity.familyAccount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.myAccount.SubAccountConfigBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.util.event.SubAccountAddedEvent;
import com.dalberix.cfp.ui.view.TitleBarLayout;

public class FamilyAccountsActivity extends BaseActivity {
	TitleBarLayout titleBar;
	ListView accountList;
	private TextView leaveCountText;
	private LinearLayout defaultCouponLayout;
	SubAccountConfigBean config = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_family_account_list;
	}

	@Override
	protected void initView() {
		titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(new FamilyAccountsTitleBarListener(this));
		accountList = (ListView) findViewById(R.id.list_account);
		leaveCountText = (TextView) findViewById(R.id.txt_my_leave);
		defaultCouponLayout = (LinearLayout) findViewById(R.id.ll_default_coupon);
		// Hidden until the config response decides whether more accounts may be added.
		titleBar.getRightImageBtn().setVisibility(View.GONE);
		loadSubAccountConfig();
		
	}

	@Override
	protected void initData() {

	}

	/**
	 * Each call sends a new request. A successful response is applied by SubAccountConfigCallback.
	 */
	public void loadSubAccountConfig() {
		BaseHttpCallback callback = new BaseHttpCallback<SubAccountConfigBean>((BaseActivity) context, new SubAccountConfigCallback(this));
		ApiRequests.getSubAccountConfig((BaseActivity) context, callback);
	}

	/**
	 * leaveCount is the number of sub-accounts in use, which SubAccountConfigCallback computes as
	 * 3 minus the remaining count. A value of 3 shows the list and hides the add button and text.
	 * A value of 0 shows only the default coupon layout and leaves the button as it was. Any other
	 * value shows the list, the button and the text with 3 - leaveCount, so 1 in use offers 2
	 * more.
	 */
	public void updateViewsByCount(int leaveCount) {
		if (leaveCount == 3) {
			leaveCountText.setText("0");
			leaveCountText.setVisibility(View.GONE);
			titleBar.getRightImageBtn().setVisibility(View.GONE);
			accountList.setVisibility(View.VISIBLE);
			defaultCouponLayout.setVisibility(View.GONE);
		} else if (leaveCount == 0) {
			accountList.setVisibility(View.GONE);
			defaultCouponLayout.setVisibility(View.VISIBLE);
			leaveCountText.setVisibility(View.GONE);
		} else {
			leaveCountText.setText("您还可以添加" + (3 - leaveCount) + "个子账户");
			leaveCountText.setVisibility(View.VISIBLE);
			accountList.setVisibility(View.VISIBLE);
			titleBar.getRightImageBtn().setVisibility(View.VISIBLE);
			defaultCouponLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Reloads the config after an add succeeds, so the list and counts include the new account.
	 */
	@Subscribe
	public void onAddSubSucc(SubAccountAddedEvent holder) {
		loadSubAccountConfig();
	}
}
