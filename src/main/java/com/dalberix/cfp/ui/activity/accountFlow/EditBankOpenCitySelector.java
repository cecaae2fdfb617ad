/*
 * Dispatcher callback that, on any dispatch, opens CitySelectorActivity from EditUserBankActivity
 * without extras; the dispatched object is ignored.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.user.CitySelectorActivity;

class EditBankOpenCitySelector implements ResultCallback{

    final EditUserBankActivity activity;

    EditBankOpenCitySelector(EditUserBankActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDispatched(Object obj) {
        activity.startPage(CitySelectorActivity.class);
    }
}
