package com.dalberix.cfp.ui.activity.accountFlow;

import android.view.View;

class PreSetZfPwdClickListener implements View.OnClickListener {

    final PreSetZfPwdActivity activity;

    PreSetZfPwdClickListener(PreSetZfPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click requests the redirect URL, whatever view was tapped.
     */
    @Override
    public void onClick(View v) {
        activity.requestRedirectUrl();
    }
}
