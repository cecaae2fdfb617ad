/*
 * Handles the version-check reply for EnsureActionAdapter: shows BaseActivity's update dialog when
 * an upgrade is flagged, a latest-version message otherwise, or the server's message when the
 * request fails.
 */
package com.dalberix.cfp.ui.adapter;

import com.dalberix.cfp.entity.VersionBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class VersionCheckCallback implements BaseHttpCallback.SuccessCallback {
    final EnsureActionAdapter adapter;

    VersionCheckCallback(EnsureActionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(int code, ResBean resp) {
        if (resp.isSuccess()) {
            VersionBean version = (VersionBean) resp.getT();

            // upgrade values 1 and 2 both open the dialog; 0 or any other value counts as up to
            // date.
            if (version.upgrade == 2 || version.upgrade == 1) {
                ((BaseActivity) adapter.context).showUpdateDialog(version);
            } else {
                ((BaseActivity) adapter.context).showMessage("已是最新版本！");
            }
        } else {
            ((BaseActivity) adapter.context).showErrorMessage(resp.getMsg());
        }
    }
}
