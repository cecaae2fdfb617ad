/*
 * Once the deletion success dialog reports back, posts a FamilyAccountsRunnable to the adapter's
 * Handler.
 */
package com.dalberix.cfp.ui.adapter;

import com.dalberix.cfp.ui.callback.RetryListener;

class DeleteDialogCallback implements RetryListener {
    final DeleteSuccessRunnable outer;

    DeleteDialogCallback(DeleteSuccessRunnable outer) {

        this.outer = outer;
    }

    @Override
    public void onRetry() {
        // Reaches the adapter through DeleteSuccessRunnable, DeleteResponseCallback and
        // ConfirmDeleteCallback in turn.
        this.outer.outer.outer.adapter.handler.post(new FamilyAccountsRunnable(this));
    }
}
