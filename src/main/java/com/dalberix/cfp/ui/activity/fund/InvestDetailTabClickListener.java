package com.dalberix.cfp.ui.activity.fund;

import android.view.View;

import com.dalberix.cfp.R;

/**
 * Switches between the left (day-interest) tab and the right tab, keeping exactly one tab checked.
 */
class InvestDetailTabClickListener implements View.OnClickListener {
    final InvestDetialActivity activity;
    InvestDetailTabClickListener(InvestDetialActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chtxt_left:
                this.activity.leftTab.setChecked(true);
                this.activity.rightTab.setChecked(false);

                this.activity.bxPanel.setVisibility(View.GONE);

                // rightTabOpened is set by a right-tab click. Once set, the left tab reuses
                // dayInterestAdapter instead of restarting from page 1.
                if (this.activity.rightTabOpened) {
                    this.activity.refreshLayout.setFakeUpDown(false);
                    this.activity.listView.setAdapter(this.activity.dayInterestAdapter);
                } else {
                    this.activity.page = 1;
                    this.activity.loadNextPage();
                }
                break;
            case R.id.chtxt_right:
                this.activity.leftTab.setChecked(false);
                this.activity.rightTab.setChecked(true);

                // Set before showBuxiTab so that a later left-tab click reuses the existing
                // adapter.
                this.activity.rightTabOpened = true;

                this.activity.showBuxiTab();
                break;
        }
    }
}
