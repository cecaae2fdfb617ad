package com.dalberix.cfp.ui.activity.RecordsRedeemCash;

import android.view.View;

import com.dalberix.cfp.ui.activity.RecordsRedeemCash.bean.ResRedeemLogBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

import java.util.List;

/**
 * On the first response builds the adapter; on later ones a page-1 response replaces its items
 * and any other page is appended.
 */
class RedeemLogResultCallback implements BaseHttpCallback.SuccessCallback<List<ResRedeemLogBean>> {
    final RedeemLogFragment fragment;

    RedeemLogResultCallback(RedeemLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int type, ResBean<List<ResRedeemLogBean>> res) {
        if (res.isSuccess()) {
            // First response only: an empty list shows the notice and sets both fake pull states;
            // under 10 items marks the last page.
            if (fragment.adapter == null) {
                if (res.getT().size() == 0) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.emptyView.setText("您没有赎回记录哦~");
                }
                fragment.adapter = new RedeemLogAdapter(fragment.getBaseActivity(), res.getT());
                fragment.listView.setAdapter(fragment.adapter);
                if (res.getT().size() == 0) {
                    fragment.refreshLayout.setFakeUpDown(true);
                } else if (res.getT().size() < 10) {
                    fragment.refreshLayout.setFakePullDown(false);
                    fragment.refreshLayout.setFakePullup(true);
                }

            } else {
                // An empty later response keeps the current rows; a non-empty one replaces them
                // on page 1 and is appended on later pages.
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
