/*
 * Title bar listener for the friends screen: any item click finishes the activity, whatever view
 * or id was clicked, and long clicks do nothing.
 */
package com.dalberix.cfp.ui.activity.invite;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class FriendsTitleBarListener implements ItemClickListener{

	final ActionFriendesActivity activity;
	FriendsTitleBarListener(ActionFriendesActivity a){
		this.activity = a;
	}
	
	@Override
	public void onItemClick(int viewId, View view) {
		activity.finish();
	}

	@Override
	public void onItemLongClick(int viewId, View view) {
		
	}

}
