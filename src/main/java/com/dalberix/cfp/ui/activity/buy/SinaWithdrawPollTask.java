/*
 * Runs one more order status query; it is posted with a delay while a withdrawal is still pending.
 */
package com.dalberix.cfp.ui.activity.buy;

class SinaWithdrawPollTask  implements Runnable {
    final com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity activity;
    SinaWithdrawPollTask(com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity activity) {
        this.activity = activity;
    }
    public void run() {
        activity.queryOrderStatus();
    }
}
