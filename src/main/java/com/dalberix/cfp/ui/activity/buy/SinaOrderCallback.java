/*
 * Passes a successful order status reply to the activity, but only while the activity has not
 * marked the order finished.
 */
package com.dalberix.cfp.ui.activity.buy;

import com.dalberix.cfp.ui.activity.buy.bean.ResSinaOrderBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class SinaOrderCallback implements BaseHttpCallback.SuccessCallback<ResSinaOrderBean> {
    final com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity activity;
    SinaOrderCallback(com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(int code, ResBean<ResSinaOrderBean> res) {
        // Dropping replies once finished stops a late poll from opening a second result screen.
        if (res.isSuccess() && !activity.finished) {
            activity.handleOrderResult(res.getT());
        }
    }
}
