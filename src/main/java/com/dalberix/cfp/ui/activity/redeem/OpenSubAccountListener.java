/*
 * Opens AccountChoiceActivity so the user can pick a sub-account to redeem from, passing the
 * loaded sub-account list, the current choice and a page title in a Bundle.
 */
package com.dalberix.cfp.ui.activity.redeem;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.ui.activity.user.AccountChoiceActivity;

class OpenSubAccountListener implements View.OnClickListener {
    final RedeemActivity activity;

    OpenSubAccountListener(RedeemActivity redeemActivity) {
        activity = redeemActivity;
    }

    @Override
    public void onClick(View view) {
        // Taps before the redeem info has loaded are ignored, since there is no list to show yet.
        if (activity.redeemBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("INTENT_LIST", activity.redeemBean.sub_user_list);
        bundle.putString("INTENT_CHOICE_ID", activity.subUserId);
        bundle.putString("INTENT_TITLE", "赎回");
        activity.startPageWithBundle(AccountChoiceActivity.class, bundle);
    }
}
