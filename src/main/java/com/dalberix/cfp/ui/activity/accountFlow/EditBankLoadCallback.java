/*
 * Handles a successful request for EditUserBankActivity: it starts the countdown, stores the
 * returned string as smsToken and, if that token is non-empty, enables the submit button.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.util.TextHelper;
import com.dalberix.library.http.result.ResBean;

class EditBankLoadCallback implements BaseHttpCallback.SuccessCallback<String> {

    final EditUserBankActivity activity;

    EditBankLoadCallback(EditUserBankActivity editUserBankActivity) {

        this.activity = editUserBankActivity;
    }

    @Override
    public void onSuccess(int action, ResBean<String> result) {
        if (result.isSuccess()) {
            activity.startCountdown();
            activity.smsToken = result.getT();
            // An empty token still starts the countdown but leaves submitButton untouched.
            if (!TextHelper.isEmpty(activity.smsToken)) {
                activity.submitButton.setEnabled(true);
                activity.submitButton.setBackgroundResource(R.drawable.btn_white_enable);
            }
        }
    }
}
