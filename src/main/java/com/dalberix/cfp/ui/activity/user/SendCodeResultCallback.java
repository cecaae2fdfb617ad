/*
 * Error handler for the forget-password SMS request: it shows the server message with an icon and
 * re-enables the mobile field and its clear icon, undoing the lock set before the request.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;

class SendCodeResultCallback implements BaseHttpCallback.ErrorCallback{
    final ForgetPwdSendCodeCallback outer;

    SendCodeResultCallback(ForgetPwdSendCodeCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onError(int code, String msg, Object dat, String url, String strdat, Throwable e) {
        outer.activity.showErrorWithIcon(msg);
        outer.activity.mobileEdit.setEnabled(true);
        outer.activity.mobileEdit.setClearIconVisible(true);
    }
}
