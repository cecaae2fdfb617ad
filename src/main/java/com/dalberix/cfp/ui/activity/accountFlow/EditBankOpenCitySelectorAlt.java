/*
 * Behaves exactly like EditBankOpenCitySelector: any dispatch opens CitySelectorActivity from
 * EditUserBankActivity with no extras, whatever object is passed.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.user.CitySelectorActivity;

class EditBankOpenCitySelectorAlt implements ResultCallback{

    final EditUserBankActivity activity;

    EditBankOpenCitySelectorAlt(EditUserBankActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDispatched(Object obj) {
        activity.startPage(CitySelectorActivity.class);
    }
}
