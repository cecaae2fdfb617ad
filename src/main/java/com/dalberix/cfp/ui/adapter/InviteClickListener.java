/*
 * Click listener tied to one ActivitySubBean and its adapter; on click it starts CWebView with the
 * API base URL plus the bean's url, using the adapter's context.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.entity.ActivitySubBean;
import com.dalberix.cfp.ui.activity.webview.CWebView;

class InviteClickListener implements View.OnClickListener{
	final ActivitySubBean bean;
	final InviteActionAdapter adapter;
	InviteClickListener(InviteActionAdapter adapter, ActivitySubBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, CWebView.class);
		intent.putExtra("INTENT_URL", ApiUrls.apiBaseUrl + bean.url);
		adapter.context.startActivity(intent);
	}
}
