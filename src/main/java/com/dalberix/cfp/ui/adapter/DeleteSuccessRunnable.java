/*
 * Shows the deletion success message naming the deleted account, and passes a DeleteDialogCallback
 * to the dialog to continue the chain.
 */
package com.dalberix.cfp.ui.adapter;

import com.dalberix.cfp.ui.activity.base.BaseActivity;

class DeleteSuccessRunnable implements Runnable {
    final DeleteResponseCallback outer;

    DeleteSuccessRunnable(DeleteResponseCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        ((BaseActivity) outer.outer.adapter.context).showSubmitSuccess(false, "账户" + outer.outer.account.name + "删除成功", new DeleteDialogCallback(this));
    }
}
