/*
 * On a failed friend request, steps the page number back, never below 1, and ends both the refresh
 * and load-more states with code 1, where success passes 0.
 */
package com.dalberix.cfp.ui.activity.invite;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;

class FriendsErrorListener implements BaseHttpCallback.ErrorCallback {

	final ActionFriendesActivity activity;
	FriendsErrorListener(ActionFriendesActivity a){
		this.activity = a;
	}
	
	@Override
	public void onError(int method, String errCode, Object errData,String msg, String json, Throwable ex) {
		if(activity.page>1){
			activity.page--;
		}
		activity.refreshLayout.refreshFinish(1);
		activity.refreshLayout.loadmoreFinish(1);
	}

}
