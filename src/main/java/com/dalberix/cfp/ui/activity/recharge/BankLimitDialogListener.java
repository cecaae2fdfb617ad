/*
 * Handles taps on a dialog item shown over RechargeActivity. A plain tap finishes the activity. A
 * long tap opens the bank limit page in CWebView, passing its URL under the INTENT_URL key.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.cfp.ui.callback.ItemClickListener;
import com.dalberix.library.util.LogUtils;
import com.dalberix.library.util.TextHelper;

class BankLimitDialogListener implements ItemClickListener {
	final RechargeActivity activity;

	BankLimitDialogListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position, View v) {
		activity.finish();
	}

	@Override
	public void onItemLongClick(int position, View v) {
		// When rechargeAuth is null or its bank_limit_page_url is empty, nothing is logged or
		// opened.
		if (activity.rechargeAuth == null
				|| TextHelper.isEmpty(activity.rechargeAuth.bank_limit_page_url)) {
			return;
		}
		LogUtils.logDebugWithTag("充值接口", activity.rechargeAuth.bank_limit_page_url);
		Bundle bundle = new Bundle();
		bundle.putString("INTENT_URL", activity.rechargeAuth.bank_limit_page_url);
		activity.startPageWithBundle(CWebView.class, bundle);
	}
}
