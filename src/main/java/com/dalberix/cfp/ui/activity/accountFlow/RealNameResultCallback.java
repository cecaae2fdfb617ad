/*
 * On a real-name submit reply, posts ReqAuthHolder and RealNameEvent through InstanceHolder, then
 * hands the reply to RealNameResultPoster on the activity's handler.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.ui.callback.BaseHttpCallback.SuccessCallback;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.util.holder.RealNameEvent;
import com.dalberix.cfp.ui.util.holder.ReqAuthHolder;
import com.dalberix.library.http.result.ResBean;

class RealNameResultCallback implements SuccessCallback {

    final RealNameActivity activity;

    RealNameResultCallback(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int taskId, ResBean res) {
        InstanceHolder.getInstance().post(new ReqAuthHolder());
        InstanceHolder.getInstance().post(new RealNameEvent());

        // The reply travels along because RealNameSuccessCallback checks isSuccess before leaving
        // the page.
        activity.handler.post(new RealNameResultPoster(this, res));
    }
}
