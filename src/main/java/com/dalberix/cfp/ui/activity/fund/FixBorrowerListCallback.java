/*
 * Handles a successful borrower-list response for FixBorrowerListActivity. The header list is
 * bound whenever present. The first response, with no adapter yet, builds BorrowerAdapter, shows
 * the empty text when there are no rows and sets the pull states. Later responses refill or append
 * to the adapter's data. Pages shorter than 20 rows stop pull-up. The refresh indicator is ended
 * for successful and unsuccessful results alike.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.view.View;

import com.dalberix.cfp.entity.BorrowerListBean;
import com.dalberix.cfp.ui.adapter.BorrowerAdapter;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.util.TextHelper;
import com.dalberix.library.http.result.ResBean;

class FixBorrowerListCallback implements BaseHttpCallback.SuccessCallback<BorrowerListBean> {
    final FixBorrowerListActivity activity;
    FixBorrowerListCallback(FixBorrowerListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(int statusCode, ResBean<BorrowerListBean> result) {
        if (result.isSuccess()) {
            if (result.getT().headList != null) {
                this.activity.bindBorrower(result.getT().headList);
            }

            if (this.activity.borrowerAdapter == null) {
                if (result.getT().infoList.size() == 0) {
                    this.activity.emptyText.setVisibility(View.VISIBLE);
                }

                // A non-empty tzId makes the adapter mode 1 and also makes the adapter the list's
                // item click listener; an empty tzId gives mode 0 and no click handling.
                boolean isMultiple = TextHelper.isEmpty(this.activity.tzId) ? false : true;
                this.activity.borrowerAdapter = new BorrowerAdapter(this.activity, result.getT().infoList, result.getT().linkList, isMultiple ? 1 : 0);
                this.activity.listView.setAdapter(this.activity.borrowerAdapter);

                // 0 rows calls setFakeUpDown(true). 12 rows (1 to 19) turns fake pull-down off and
                // fake pull-up on. 20 or more rows leaves the layout as it was.
                if (result.getT().infoList.size() == 0) {
                    this.activity.refreshLayout.setFakeUpDown(true);
                } else if(result.getT().infoList.size() < 20){
                    this.activity.refreshLayout.setFakePullDown(false);
                    this.activity.refreshLayout.setFakePullup(true);
                }

                if (! TextHelper.isEmpty(this.activity.tzId)) {
                    this.activity.listView.setOnItemClickListener(this.activity.borrowerAdapter);
                }
            } else {
                // A later response with no rows changes nothing, so earlier rows and the empty
                // text stay. When pageIndex is 1 the old data is cleared first, so a reload
                // replaces rows instead of appending.
                if (result.getT().infoList.size() > 0) {
                    if (this.activity.pageIndex == 1) {
                        this.activity.borrowerAdapter.getData().clear();
                    }
                    this.activity.borrowerAdapter.getData().addAll(result.getT().infoList);
                    this.activity.borrowerAdapter.notifyDataSetChanged();

                    this.activity.emptyText.setVisibility(View.GONE);

                    if (result.getT().infoList.size() < 20) {
                        this.activity.refreshLayout.setFakePullup(true);
                    } else {
                        this.activity.refreshLayout.setFakePullup(false);
                    }
                }
            }
        }

        // Failed requests go to the PageLoadErrorCallback instead, which stops the indicator too.
        this.activity.refreshLayout.refreshFinish(0);
    }
}
