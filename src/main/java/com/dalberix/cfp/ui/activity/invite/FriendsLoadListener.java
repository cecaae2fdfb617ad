/*
 * On a response, binds the data only when the result reports success. It then ends both the
 * refresh and load-more states with code 0 whether or not it bound anything, since either pull may
 * be pending.
 */
package com.dalberix.cfp.ui.activity.invite;

import com.dalberix.cfp.entity.MyFriendBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class FriendsLoadListener implements BaseHttpCallback.SuccessCallback<MyFriendBean> {

	final ActionFriendesActivity activity;
	FriendsLoadListener(ActionFriendesActivity a){
		this.activity = a;
	}
	
	@Override
	public void onSuccess(int method, ResBean<MyFriendBean> result) {
		if(result.isSuccess()){
			activity.friendBean = result.getT();
			activity.bindData(activity.friendBean);
		}
		activity.refreshLayout.refreshFinish(0);
		activity.refreshLayout.loadmoreFinish(0);
	}

}
