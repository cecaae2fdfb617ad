/*
 * Maps taps on the three capital-detail header tabs to showTab. Each tap passes a new Bundle whose
 * "type" string is handed to the tab's fragment as its arguments.
 */
package com.dalberix.cfp.ui.activity.old;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.R;

class CapitalTabClickListener implements View.OnClickListener {
    final CapitalDetailsActivity activity;

    CapitalTabClickListener(CapitalDetailsActivity capitalDetailsActivity) {
        this.activity = capitalDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        switch (v.getId()) {
            case R.id.rl_cash_all:
                data.putString("type", "all");
                this.activity.showTab(1, data);
                return;
            case R.id.rl_cash_recharge:
                data.putString("type", "depoist|withdraw");
                this.activity.showTab(2, data);
                return;
            case R.id.rl_cash_invest:
                data.putString("type", "invest|redeem");
                // The invest header maps to tab 4, not 3; this listener never requests tab 3 or
                // tab 6, and clicks on any other id return without a call.
                this.activity.showTab(4, data);
                return;
            default:
                return;
        }
    }
}
