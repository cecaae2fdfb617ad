/*
 * Click handler on the registration success page that opens RealNameActivity and then finishes the
 * success page, so going back from real-name verification skips it.
 */
package com.dalberix.cfp.ui.activity.login;

import android.view.View;

import com.dalberix.cfp.ui.activity.accountFlow.RealNameActivity;

class RegisterSuccRealNameClickListener implements View.OnClickListener {
    final RegisterSuccActivity registerSuccActivity;

    RegisterSuccRealNameClickListener(RegisterSuccActivity registerSuccActivity) {
        this.registerSuccActivity = registerSuccActivity;
    }

    @Override
    public void onClick(View view) {
        registerSuccActivity.startPage(RealNameActivity.class);
        registerSuccActivity.finish();
    }
}
