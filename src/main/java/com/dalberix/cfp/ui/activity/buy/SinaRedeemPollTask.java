/*
 * Runs one more order status query; it is posted with a delay while a redeem is still pending.
 */
package com.dalberix.cfp.ui.activity.buy;

class SinaRedeemPollTask implements Runnable {
    final com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity activity;
    SinaRedeemPollTask(com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.queryOrderStatus();
    }
}
