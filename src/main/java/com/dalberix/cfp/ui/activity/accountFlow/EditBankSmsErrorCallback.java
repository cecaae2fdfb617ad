/*
 * On a failed request from EditUserBankActivity, unlocks the mobile field with its clear icon and
 * shows the error text as a pop message; the other error details are not used.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;

class EditBankSmsErrorCallback implements BaseHttpCallback.ErrorCallback {

    final EditUserBankActivity activity;

    EditBankSmsErrorCallback(EditUserBankActivity editUserBankActivity) {

        this.activity = editUserBankActivity;
    }

    @Override
    public void onError(int action, String msg, Object result, String module, String method, Throwable e) {

        activity.mobileEdit.setEnabled(true);
        activity.mobileEdit.setClearIconVisible(true);

        activity.showPopMessage(msg);
    }
}
