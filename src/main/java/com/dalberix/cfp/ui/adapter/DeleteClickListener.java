/*
 * Handles a tap on a sub-account row's delete icon by passing that row's account to
 * SubAccountAdapter2.confirmDelete, which asks before anything is sent.
 */
package com.dalberix.cfp.ui.adapter;

import android.view.View;

import com.dalberix.cfp.entity.myAccount.SubAccountBean;

class DeleteClickListener implements View.OnClickListener {
    final SubAccountAdapter2 adapter;
    final SubAccountBean account;

    DeleteClickListener(SubAccountAdapter2 adapter, SubAccountBean item) {

        this.adapter = adapter;
        this.account = item;
    }

    @Override
    public void onClick(View view) {
        adapter.confirmDelete(account);
    }
}
