package com.dalberix.cfp.ui.activity.main;

import java.util.TimerTask;

class BackPressResetTask extends TimerTask {
    final MainActivity mainActivity;

    BackPressResetTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        // Runs on the Timer's thread and re-arms the first-press exit prompt.
        mainActivity.backPressPending = false;
    }
}
