/*
 * After a bind request succeeds, posts two events through InstanceHolder and then queues the
 * success dialog on the activity's UI handler.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.util.holder.ReqAuthHolder;
import com.dalberix.cfp.ui.util.holder.BindBankEvent;
import com.dalberix.library.http.result.ResBean;

class BankAddCardSuccessCallback implements BaseHttpCallback.SuccessCallback {

    final BankAddCardActivity activity;

    BankAddCardSuccessCallback(BankAddCardActivity bankAddCardActivity) {

        this.activity = bankAddCardActivity;
    }

    @Override
    public void onSuccess(int i, ResBean resBean) {
        InstanceHolder.getInstance().post(new BindBankEvent());
        InstanceHolder.getInstance().post(new ReqAuthHolder());
        // The dialog is posted to uiHandler, so it runs on that handler's thread after both events
        // are posted; ShowBindSuccessTask reaches the activity through this callback.
        activity.uiHandler.post(new ShowBindSuccessTask(this));
    }
}
