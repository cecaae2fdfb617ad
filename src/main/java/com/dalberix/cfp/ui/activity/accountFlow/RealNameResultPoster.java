/*
 * Runnable that shows the activity's submit-success notice, 实名认证成功, and hands the kept reply to
 * RealNameSuccessCallback for the step that follows.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.library.http.result.ResBean;

class RealNameResultPoster implements Runnable{

    final RealNameResultCallback callback;
    final ResBean bean;

    RealNameResultPoster(RealNameResultCallback callback, ResBean bean) {
        this.callback  = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        callback.activity.showSubmitSuccess(false, "实名认证成功", new RealNameSuccessCallback(this));
    }
}
