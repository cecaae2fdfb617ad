/*
 * Success callback for a String result tied to HomeFragment. onSuccess reads the payload from the
 * response into a local and takes no further action.
 */
package com.dalberix.cfp.ui.activity.main.home;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class StringDataCallback implements BaseHttpCallback.SuccessCallback<String> {
    final HomeFragment fragment;

    StringDataCallback(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(int userId, ResBean<String> resBean) {
        String str = resBean.getT();

    }
}
