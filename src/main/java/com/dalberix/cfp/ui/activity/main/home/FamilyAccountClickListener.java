/*
 * Click handler for the family account row in AccountHomeFragment. With a network and a logged-in
 * user, it opens FamilyAccountsActivity and clears the new-feature red dot through the stored
 * flag. A logged-out user goes to LoginActivity, and no network shows the network-check message.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.view.View;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.ui.activity.familyAccount.FamilyAccountsActivity;
import com.dalberix.cfp.ui.activity.login.LoginActivity;
import com.dalberix.library.util.NetworkUtils;
import com.dalberix.library.util.SharedPrefsUtils;

/**
 * 家庭账户
 */
class FamilyAccountClickListener implements View.OnClickListener {
    final AccountHomeFragment fragment;

    FamilyAccountClickListener(AccountHomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        CfpApp.getInstance().getUiHelper().trackFamilyClick();
        // Tracking happens before the network check, so it is recorded even when the click only
        // shows the network message.
        if (NetworkUtils.isActiveNetworkAvailable(fragment.activity)) {
            if (CfpApp.getInstance().isLoggedIn()) {
                fragment.startPage(FamilyAccountsActivity.class);
                // The flag is set after starting the page. refreshFamilyRedPot then hides the dot
                // and, with the flag true, calls refreshAccountTabRedPot.
                SharedPrefsUtils.putBoolean(fragment.activity, "NEW_V_FAMILY_ALTER", true);
                fragment.refreshFamilyRedPot();
            } else {
                fragment.startPage(LoginActivity.class);
            }

        } else {
            fragment.showMessage("请检查您的网络");
        }
    }
}
