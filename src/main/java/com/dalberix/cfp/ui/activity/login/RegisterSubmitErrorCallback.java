/*
 * Undoes RegisterSubmitCallback's lock on the mobile field when the verify-code request fails, and
 * shows the server message with an error icon. It reaches the activity through the submitter it
 * was created with.
 */
package com.dalberix.cfp.ui.activity.login;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;

class RegisterSubmitErrorCallback implements BaseHttpCallback.ErrorCallback {
    final RegisterSubmitCallback submitter;

    RegisterSubmitErrorCallback(RegisterSubmitCallback submitter) {
        this.submitter = submitter;
    }

    @Override
    public void onError(int statusCode, String msg, Object objdata, String url, String data, Throwable error) {
        submitter.registerActivity.mobileEdit.setEnabled(true);
        submitter.registerActivity.mobileEdit.setClearIconVisible(true);
        submitter.registerActivity.showErrorWithIcon(msg);
    }
}
