/*
 * Dispatch target for the about screen's contact row: it ignores the dispatched result and asks
 * the activity to call the number in the contract_phone string resource.
 */
package com.dalberix.cfp.ui.activity.setting;

import com.dalberix.cfp.R;
import com.dalberix.cfp.session.ResultCallback;

class ContractPhoneCallback implements ResultCallback {
    final AboutActivity activity;

    ContractPhoneCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispatched(Object result) {
        activity.callPhone(activity.getString(R.string.contract_phone), null);
    }
}
