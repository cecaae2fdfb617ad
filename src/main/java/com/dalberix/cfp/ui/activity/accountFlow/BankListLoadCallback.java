/*
 * Populates BankListChoiceActivity's list once the bank list request returns: a successful,
 * non-empty result becomes a new BankChoiceAdapter that is stored on the activity and attached to
 * bankListView.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.entity.ResBankBean;
import com.dalberix.cfp.ui.adapter.BankChoiceAdapter;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

import java.util.List;

class BankListLoadCallback implements BaseHttpCallback.SuccessCallback<List<ResBankBean>> {

    final BankListChoiceActivity activity;

    BankListLoadCallback(BankListChoiceActivity bankListChoiceActivity) {

        this.activity = bankListChoiceActivity;
    }

    @Override
    public void onSuccess(int action, ResBean<List<ResBankBean>> result) {

        // A failed or empty result leaves bankAdapter and the list as they were.
        if (result.isSuccess() && result.getT().size() > 0) {

            activity.bankAdapter = new BankChoiceAdapter(activity, result.getT());
            activity.bankListView.setAdapter(activity.bankAdapter);
        }
    }
}
