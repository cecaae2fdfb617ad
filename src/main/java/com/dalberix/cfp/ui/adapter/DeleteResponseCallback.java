/*
 * Receives the reply to the delete request and, only when it reports success, posts a
 * DeleteSuccessRunnable to the adapter's Handler.
 */
package com.dalberix.cfp.ui.adapter;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class DeleteResponseCallback implements BaseHttpCallback.SuccessCallback {
    final ConfirmDeleteCallback outer;

    DeleteResponseCallback(ConfirmDeleteCallback outer) {

        this.outer = outer;
    }

    @Override
    public void onSuccess(int code, ResBean resp) {
        // An unsuccessful reply does nothing in this class.
        if (resp.isSuccess()) {
            this.outer.adapter.handler.post(new DeleteSuccessRunnable(this));
        }
    }
}
