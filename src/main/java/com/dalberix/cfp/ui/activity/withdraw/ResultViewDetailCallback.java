/*
 * Handles the result screen's main button. After a success it opens the detail page for this draw,
 * posts DrawSuccessEvent so the withdrawal form closes, and then finishes. After a failure it only
 * finishes, which leaves the form open for another try.
 */
package com.dalberix.cfp.ui.activity.withdraw;

import android.os.Bundle;

import com.dalberix.cfp.ui.util.holder.DrawSuccessEvent;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.session.ResultCallback;

class ResultViewDetailCallback implements ResultCallback {

    final DrawResultActivity activity;

    ResultViewDetailCallback(DrawResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDispatched(Object obj) {
        if (activity.isSucc)
        {
            Bundle bd = new Bundle();
            bd.putString("id",activity.drawId);
            activity.startPageWithBundle(DrawDetialActivity.class,bd);
            InstanceHolder.getInstance().post(new DrawSuccessEvent());
            activity.finish();
        }
        else
        {
            activity.finish();
        }
    }
}
