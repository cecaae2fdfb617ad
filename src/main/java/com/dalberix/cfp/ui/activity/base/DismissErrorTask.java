/*
 * Scheduled by showBottomDialog to close the activity's error panel 5 s later; it runs on the
 * scheduler's thread.
 */
package com.dalberix.cfp.ui.activity.base;

class DismissErrorTask implements Runnable {
    final BaseActivity activity;

    DismissErrorTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissBottomDialog();
    }
}
