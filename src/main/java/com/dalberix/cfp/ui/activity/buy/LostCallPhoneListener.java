/*
 * When the dispatcher fires this callback, it dials the contact number from string resources. The
 * data it receives is ignored.
 */
package com.dalberix.cfp.ui.activity.buy;

import com.dalberix.cfp.R;
import com.dalberix.cfp.session.ResultCallback;

class LostCallPhoneListener implements ResultCallback {

    final LostActivity activity;

    LostCallPhoneListener(LostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispatched(Object data) {
        activity.callPhone(activity.getString(R.string.contract_phone), null);
    }
}
