/*
 * Handles the version config response: a successful one with upgrade 1 or 2 opens the update
 * dialog, and a failed one shows its message.
 */
package com.dalberix.cfp.ui.activity.main;

import com.dalberix.cfp.entity.VersionBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class VersionCheckCallback implements BaseHttpCallback.SuccessCallback {
    final MainActivity mainActivity;

    VersionCheckCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(int status, ResBean res) {
        if (res.isSuccess()) {
            VersionBean bean = (VersionBean) res.getT();
            // A success with no body, or any other upgrade value such as 0, shows nothing.
            if (bean == null) {
                return;
            }
            if (bean.upgrade == 2 || bean.upgrade == 1) {
                mainActivity.showUpdateDialog(bean);
            }
        } else {
            mainActivity.showErrorMessage(res.getMsg());
        }
    }
}
