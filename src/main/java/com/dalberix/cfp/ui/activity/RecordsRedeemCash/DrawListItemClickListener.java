/*
 * Opens the withdrawal detail page for a tapped row, passing the record's id under the "id" key.
 */
package com.dalberix.cfp.ui.activity.RecordsRedeemCash;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalberix.cfp.entity.purchase.DrawDetialBean;
import com.dalberix.cfp.ui.activity.withdraw.DrawDetialActivity;

class DrawListItemClickListener implements AdapterView.OnItemClickListener {
    final DrawListFragment fragment;

    DrawListItemClickListener(DrawListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转详情页面
        Bundle bundle = new Bundle();
        // position indexes the adapter's items directly, so the adapter must already exist, and it
        // is created on the first successful response.
        DrawDetialBean item = (DrawDetialBean) fragment.adapter.getItem(position);
        bundle.putString("id", item.id);
        fragment.getBaseActivity().startPageWithBundle(DrawDetialActivity.class, bundle);
    }
}
