/*
 * Maps each bottom tab's view id to a MainActivity tab number: tab_home1 to 1, tab_home2 to 2,
 * tab_home3 to 3 and the VIP tab to 4; other ids do nothing.
 */
package com.dalberix.cfp.ui.activity.main;

import android.view.View;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.login.LoginActivity;

class TabClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    TabClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_home1: {
                mainActivity.switchTab(1, null);
                break;
            }

            case R.id.tab_home_vip: {
                mainActivity.switchTab(4, null);
                break;
            }

            case R.id.tab_home2: {
                // A logged-out user is sent to LoginActivity, yet the account tab is still
                // switched to underneath, so it is already showing on return.
                if (!CfpApp.getInstance().isLoggedIn()) {
                    mainActivity.startPage(LoginActivity.class);
                }
                mainActivity.switchTab(2, null);
                break;
            }

            case R.id.tab_home3: {
                mainActivity.switchTab(3, null);
                break;
            }
            default:
                break;
        }
    }
}
