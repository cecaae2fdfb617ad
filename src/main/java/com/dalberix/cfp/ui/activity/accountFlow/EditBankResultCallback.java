/*
 * When the change-card success callback fires, broadcasts BindBankEvent and ReqAuthHolder through
 * InstanceHolder, then posts EditBankResultPoster to the activity's uiHandler; res itself is not
 * inspected.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.ui.callback.BaseHttpCallback.SuccessCallback;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.util.holder.BindBankEvent;
import com.dalberix.cfp.ui.util.holder.ReqAuthHolder;
import com.dalberix.library.http.result.ResBean;

class EditBankResultCallback implements SuccessCallback{

    final EditUserBankActivity activity;

    EditBankResultCallback(EditUserBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int taskId, ResBean res) {
        // ViewUserBankActivity subscribes to BindBankEvent and finishes itself on it, so the old
        // card page closes too.
        InstanceHolder.getInstance().post(new BindBankEvent());
        InstanceHolder.getInstance().post(new ReqAuthHolder());
        activity.uiHandler.post(new EditBankResultPoster(this));
    }
}
