/*
 * When a bank row is tapped in BankListChoiceActivity, wraps the adapter's item at that position
 * in a BankHolder, posts it through InstanceHolder and closes the list.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.view.View;
import android.widget.AdapterView;

import com.dalberix.cfp.entity.ResBankBean;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.holder.BankHolder;

class BankListItemClickListener implements AdapterView.OnItemClickListener {

    final BankListChoiceActivity activity;

    BankListItemClickListener(BankListChoiceActivity bankListChoiceActivity) {

        this.activity = bankListChoiceActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cast relies on bankAdapter holding ResBankBean items, as BankListLoadCallback builds
        // it from a List of them.
        BankHolder h = new BankHolder((ResBankBean) activity.bankAdapter.getItem(position));
        InstanceHolder.getInstance().post(h);
        activity.finish();
    }
}
