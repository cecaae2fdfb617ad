/*
 * Fills ViewRealNameActivity from a successful user-auth reply: the payload is cast to
 * UserAuthBean, kept in the activity, saved through CacheStore and shown as the name and ID
 * number.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.cache.CacheStore;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback.SuccessCallback;
import com.dalberix.library.http.result.ResBean;

class ViewRealNameResultCallback implements SuccessCallback {

    final ViewRealNameActivity activity;

    ViewRealNameResultCallback(ViewRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int taskId, ResBean res) {

        if (res.isSuccess()) {
            activity.userAuth = (UserAuthBean) res.getT();

            // A successful reply with a null payload leaves the views and cache untouched; the
            // cast runs before this check, so a payload of another type throws there.
            if (activity.userAuth != null) {
                // 保存认证信息
                new CacheStore(activity).saveUserAuth(res);

                String sName = activity.userAuth.name;
                String sID = activity.userAuth.id_number;
                activity.nameText.setText(sName);
                activity.idNumberText.setText(sID);
            }
        }
    }
}
