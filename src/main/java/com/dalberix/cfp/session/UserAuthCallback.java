/*
 * Handles a user-auth HTTP response. When the ResBean reports success, the whole response is
 * cached through CacheStore, the payload is stored in the UserSession, and the optional
 * RetryListener reruns whatever was waiting on the auth data. An unsuccessful response changes
 * nothing.
 */
package com.dalberix.cfp.session;

import com.dalberix.cfp.cache.CacheStore;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.RetryListener;
import com.dalberix.library.http.result.ResBean;

class UserAuthCallback implements BaseHttpCallback.SuccessCallback<UserAuthBean> {
    final BaseActivity activity;
    final RetryListener listener;
    final UserSession session;

    UserAuthCallback(UserSession session, BaseActivity activity, RetryListener listener) {
        this.session = session;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, ResBean<UserAuthBean> response) {

        if (response.isSuccess()) {
            // Caching makes it possible for loadUserAuth to rebuild the value from disk when
            // memory holds none.
            new CacheStore(activity).saveUserAuth(response);
            session.setUserAuth(response.getT());

            if(listener != null) {
                listener.onRetry();
            }
        }
    }
}
