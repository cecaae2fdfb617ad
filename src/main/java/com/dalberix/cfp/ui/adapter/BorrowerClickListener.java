/*
 * Click handler that, when the bound item is matched, starts FixBorrowerListActivity with the
 * item's tzid under INTENT_TZID; for unmatched items a click does nothing. The owner adapter's
 * context is cast to BaseActivity, so the adapter must be built with one.
 */
package com.dalberix.cfp.ui.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalberix.cfp.entity.FixInvestItemBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.fund.FixBorrowerListActivity;

class BorrowerClickListener implements OnClickListener {

    final RegularMoneyAdapter owner;
    final FixInvestItemBean bean;

    BorrowerClickListener(RegularMoneyAdapter owner, FixInvestItemBean bean){
        this.owner=owner;
        this.bean=bean;
    }

    @Override
    public void onClick(View v) {
        if (this.bean.isMatched()) {
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_TZID", bean.tzid);
        ((BaseActivity)owner.context).startPageWithBundle(FixBorrowerListActivity.class, bundle);
        }

    }

}
