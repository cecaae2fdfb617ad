/*
 * Success handler for CompModeActivity's capital request: on a non-null, successful result it
 * stores the payload in activity.capital and then passes it to bindData, and otherwise it leaves
 * both untouched.
 */
package com.dalberix.cfp.ui.activity.fund;

import com.dalberix.cfp.entity.CompCapitalBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class CompCapitalCallback implements BaseHttpCallback.SuccessCallback<CompCapitalBean> {
    final CompModeActivity activity;
    CompCapitalCallback(CompModeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(int statusCode, ResBean<CompCapitalBean> result) {
        if (result != null && result.isSuccess()) {
            this.activity.capital = result.getT();
            this.activity.bindData(result.getT());
        }
    }
}
