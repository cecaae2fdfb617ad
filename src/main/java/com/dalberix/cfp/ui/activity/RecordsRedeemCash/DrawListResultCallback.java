package com.dalberix.cfp.ui.activity.RecordsRedeemCash;

import android.view.View;

import com.dalberix.cfp.entity.purchase.DrawDetialBean;
import com.dalberix.cfp.ui.adapter.DrawLogAdapter;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

import java.util.List;

/**
 * On the first response builds the adapter; on later ones a page-1 response replaces its items
 * and any other page is appended.
 */
class DrawListResultCallback implements BaseHttpCallback.SuccessCallback<List<DrawDetialBean>> {
    final DrawListFragment fragment;

    DrawListResultCallback(DrawListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int type, ResBean<List<DrawDetialBean>> res) {
        if (res.isSuccess()) {
            // First response only: an empty list shows the notice and sets both fake pull states;
            // a short page (under 10, the page size) marks the last page.
            if (fragment.adapter == null) {
                if (res.getT().size() == 0) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.emptyView.setText("您没有提现记录哦~");
                }
                fragment.adapter = new DrawLogAdapter(fragment.getBaseActivity(), res.getT());
                fragment.listView.setAdapter(fragment.adapter);
                if (res.getT().size() == 0) {
                    fragment.refreshLayout.setFakeUpDown(true);
                } else if (res.getT().size() < 10) {
                    fragment.refreshLayout.setFakePullDown(false);
                    fragment.refreshLayout.setFakePullup(true);
                }
            } else {
                // An empty later response leaves the shown rows as they are; a non-empty one
                // replaces them on page 1 and is appended on later pages.
                if (res.getT().size() > 0) {
                    if (fragment.page == 1) {
                        fragment.adapter.getItems().clear();
                    }
                    fragment.adapter.getItems().addAll(res.getT());
                    fragment.adapter.notifyDataSetChanged();
                    fragment.emptyView.setVisibility(View.GONE);
                    if (res.getT().size() < 10) {
                        fragment.refreshLayout.setFakePullup(true);
                    } else {
                        fragment.refreshLayout.setFakePullup(false);
                    }
                }
            }
        }
        // Failed requests go to the PageLoadErrorCallback instead, which stops the spinner too.
        fragment.refreshLayout.refreshFinish(0);
    }
}
