/*
 * Ends the refresh state of the owner callback's activity by calling refreshFinish(0) on its
 * pull-to-refresh layout.
 */
package com.dalberix.cfp.ui.activity.fund;

class ResetScrollRunnable implements Runnable {
    final InvestDetailIncomeCallback owner;

    ResetScrollRunnable(InvestDetailIncomeCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.refreshLayout.refreshFinish(0);
    }
}
