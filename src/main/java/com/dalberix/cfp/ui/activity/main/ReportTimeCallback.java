/*
 * Success handler for the device report: only when the response reports success does it store the
 * current time, so MainActivity skips reporting again that day.
 */
package com.dalberix.cfp.ui.activity.main;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class ReportTimeCallback implements BaseHttpCallback.SuccessCallback {
    final MainActivity mainActivity;

    ReportTimeCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(int status, ResBean res) {
        if (res.isSuccess()) {
            mainActivity.saveReportTime(System.currentTimeMillis());
        }
    }
}
