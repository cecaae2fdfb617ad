package com.dalberix.cfp.ui.activity.main;

import java.util.Timer;
import java.util.TimerTask;

class BackPressResetTask extends TimerTask {
    final MainActivity mainActivity;
    final Timer timer;

    BackPressResetTask(MainActivity mainActivity, Timer timer) {
        this.mainActivity = mainActivity;
        this.timer = timer;
    }

    @Override
    public void run() {
        // Runs on the Timer's thread and re-arms the first-press exit prompt.
        mainActivity.backPressPending = false;
        // The timer runs this task only, so its thread ends here.
        timer.cancel();
    }
}
