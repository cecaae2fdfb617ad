/*
 * Runs one more order status query; it is posted with a delay while a direct recharge is still
 * pending.
 */
package com.dalberix.cfp.ui.activity.buy;

class SinaDirectPollTask implements Runnable{
    final com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity activity;
    SinaDirectPollTask(com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.queryOrderStatus();
    }
}
