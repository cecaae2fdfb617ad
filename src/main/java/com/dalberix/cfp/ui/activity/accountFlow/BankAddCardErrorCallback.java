/*
 * Handles a failed request for BankAddCardActivity by unlocking the mobile number field and
 * showing the error message with an icon.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;

class BankAddCardErrorCallback implements BaseHttpCallback.ErrorCallback {

    final BankAddCardActivity activity;

    BankAddCardErrorCallback(BankAddCardActivity bankAddCardActivity) {

        this.activity = bankAddCardActivity;
    }

    @Override
    public void onError(int code, String msg, Object arg, String module, String action, Throwable exception) {
        // The field and its clear icon come back so the number can be edited again; the code,
        // module, action and exception are not used.
        activity.mobileEdit.setEnabled(true);
        activity.mobileEdit.setClearIconVisible(true);

        activity.showErrorWithIcon(msg);
    }
}
