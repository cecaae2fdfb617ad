/*
 * Runnable posted 300 ms after onCreate that calls the activity's initData on the UI thread.
 */
package com.dalberix.cfp.ui.activity.base;

class DelayedInitTask implements Runnable {
    final BaseActivity activity;

    DelayedInitTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initData();
    }
}
