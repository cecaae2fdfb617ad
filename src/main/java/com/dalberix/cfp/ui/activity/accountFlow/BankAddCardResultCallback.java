/*
 * Reacts to a successful HTTP reply for BankAddCardActivity by starting its countdown and saving
 * the returned string as the activity's smsToken.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.callback.BaseHttpCallback.SuccessCallback;
import com.dalberix.library.http.result.ResBean;
import com.dalberix.library.util.TextHelper;

class BankAddCardResultCallback implements SuccessCallback<String> {

    final BankAddCardActivity act;

    BankAddCardResultCallback(BankAddCardActivity act) {
        this.act = act;
    }

    @Override
    public void onSuccess(int taskId, ResBean<String> res) {
        if (res.isSuccess()) {
            act.startCountdown();
            act.smsToken = res.getT();

            // The submit button gets enabled, with its enabled background, only for a non-empty
            // token; an unsuccessful reply changes nothing at all.
            if (!TextHelper.isEmpty(act.smsToken)) {
                act.submitButton.setEnabled(true);
                act.submitButton.setBackgroundResource(R.drawable.btn_white_enable);
            }
        }
    }
}
