/*
 * Runs one more order status query; it is posted with a delay while a buy order is still pending.
 */
package com.dalberix.cfp.ui.activity.buy;

class SinaBuyPollTask implements Runnable {
    final com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity activity;
    SinaBuyPollTask(com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.queryOrderStatus();
    }
}
