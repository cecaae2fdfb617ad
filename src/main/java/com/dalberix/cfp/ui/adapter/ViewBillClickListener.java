/*
 * Opens a sub-account's bill in CWebView when its row's view-bill text is tapped, titled with the
 * account name plus a bill suffix and tagged with a fixed order type.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalberix.cfp.entity.myAccount.SubAccountBean;
import com.dalberix.cfp.ui.activity.webview.CWebView;

class ViewBillClickListener implements View.OnClickListener {
    final SubAccountAdapter2 adapter;
    final SubAccountBean account;

    ViewBillClickListener(SubAccountAdapter2 adapter, SubAccountBean item) {

        this.adapter = adapter;
        this.account = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, CWebView.class);
        intent.putExtra("INTENT_TITLE", account.name + "的账单");
        intent.putExtra("INTENT_ORDER_TYPE", "share_month_account");
        // bill_link is passed unchanged, with no ApiUrls.apiBaseUrl prefix as the other adapters
        // add.
        intent.putExtra("INTENT_URL", account.bill_link);
        adapter.context.startActivity(intent);
    }
}
