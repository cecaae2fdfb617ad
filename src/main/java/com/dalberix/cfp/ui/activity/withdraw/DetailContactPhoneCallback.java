/*
 * Dispatcher callback for the detail screen's contact button: when it runs, it asks the activity
 * to call the number in the contract_phone string resource.
 */
package com.dalberix.cfp.ui.activity.withdraw;

import com.dalberix.cfp.R;
import com.dalberix.cfp.session.ResultCallback;

class DetailContactPhoneCallback implements ResultCallback {

    final DrawDetialActivity activity;

    DetailContactPhoneCallback(DrawDetialActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDispatched(Object obj) {
        activity.callPhone(activity.getString(R.string.contract_phone), null);
    }
}
