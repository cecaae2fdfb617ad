/*
 * Routes a tap on a home banner by its action string: "sub_user" opens the login page for
 * signed-out users or the family accounts page otherwise, "asset" opens CompModeActivity, and any
 * other action opens the banner's link in CWebView.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.entity.Home.HomeNewsBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.familyAccount.FamilyAccountsActivity;
import com.dalberix.cfp.ui.activity.fund.CompModeActivity;
import com.dalberix.cfp.ui.activity.login.LoginActivity;
import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.library.util.NetworkUtils;

class HomeNewsClickListener  implements OnClickListener {
	final HomeNewsPagerAdapter owner;
	final HomeNewsBean bean;
	final int position;

	HomeNewsClickListener(HomeNewsPagerAdapter owner, HomeNewsBean bean, int position) {
		this.owner = owner;
		this.bean = bean;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		if (bean.action.equals("sub_user")) {
			if (!CfpApp.getInstance().isLoggedIn().booleanValue()) {
				intent = new Intent(owner.context,
						LoginActivity.class);
			} else {
				intent = new Intent(owner.context,
						FamilyAccountsActivity.class);
			}
			owner.context.startActivity(intent);
		} else if (bean.action.equals("asset")) {
			intent = new Intent(owner.context,
					CompModeActivity.class);
			owner.context.startActivity(intent);
		} else {
			// Only the web view path checks the network; the two named actions start their pages
			// without it. The owner's context is cast to BaseActivity for this check and for the
			// error message.
			if (NetworkUtils
					.isActiveNetworkAvailable((BaseActivity) owner.context)) {
				// The position is turned into a string for tracking, so the third banner is
				// recorded as "2".
				CfpApp.getInstance().getUiHelper()
						.trackBanner("" + position, bean.link_title);
				intent = new Intent(owner.context, CWebView.class);
				Bundle bundle = new Bundle();
				bundle.putString("INTENT_TITLE", bean.link_title);
				bundle.putString("INTENT_URL", bean.link_url);
				bundle.putString("INTENT_ORDER_TYPE", bean.action);
				intent.putExtras(bundle);
				owner.context.startActivity(intent);
			} else {
				((BaseActivity) owner.context).showErrorMessage("请检查您的网络");
			}
		}
	}

}
