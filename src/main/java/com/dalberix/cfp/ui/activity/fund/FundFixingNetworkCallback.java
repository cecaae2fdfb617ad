/*
 * Success-path handler for FundFixingActivity's list requests, built with a type string that picks
 * which list of the response to show. A successful result ends both indicators with 0, then posts
 * work on activity.handler. That work shows the summary, picks the list, marks the current tab
 * exhausted when the page is short and appends the items. An unsuccessful result ends both
 * indicators with 1 and shows the busy-network string. Page counters are not touched here.
 */
package com.dalberix.cfp.ui.activity.fund;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.FixInvestItemBean;
import com.dalberix.cfp.entity.RegularMoneyMngBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

import java.util.ArrayList;
import java.util.List;

class FundFixingNetworkCallback implements BaseHttpCallback.SuccessCallback {
    final FundFixingActivity activity;
    final String type;
    FundFixingNetworkCallback(FundFixingActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }
    @Override
    public void onSuccess(int statusCode, ResBean result) {
        // The indicators are finished before any data is applied; a null payload ends them but
        // shows nothing.
        if (result.isSuccess()) {
            this.activity.refreshLayout.loadmoreFinish(0);
            this.activity.refreshLayout.refreshFinish(0);

            final RegularMoneyMngBean t = (RegularMoneyMngBean) result.getT();
            if (t != null) {
                this.activity.handler.post(new Runnable() {
                    public void run() {
                        FundFixingNetworkCallback.this.activity.showSummary(t);
                        // Type "3" takes t.fixing and "4" takes t.fixed. Any other type keeps this
                        // empty list, which counts as a short page and stops pull-up.
                        List<FixInvestItemBean> items2 = new ArrayList<FixInvestItemBean>();
                        if ("3".equals(FundFixingNetworkCallback.this.type)) {
                            items2 = t.fixing;
                        } else if ("4".equals(FundFixingNetworkCallback.this.type)) {
                            items2 = t.fixed;
                        }

                        // Example: 6 items against a pageSize of 10, or a null list, marks the tab
                        // not pullable and sets fake pull-up.
                        if (items2 == null || items2.size() < FundFixingNetworkCallback.this.activity.pageSize) {
                            if (FundFixingNetworkCallback.this.activity.currentTab == 1) {
                                FundFixingNetworkCallback.this.activity.operatingPullable = false;
                            } else if (FundFixingNetworkCallback.this.activity.currentTab == 2) {
                                FundFixingNetworkCallback.this.activity.historyPullable = false;
                            }

                            FundFixingNetworkCallback.this.activity.refreshLayout.setFakePullup(true);
                        }

                        FundFixingNetworkCallback.this.activity.appendItems(items2);
                    }
                });
            }
        } else {
            this.activity.refreshLayout.loadmoreFinish(1);
            this.activity.refreshLayout.refreshFinish(1);

            this.activity.showErrorMessage(this.activity.getResources().getString(R.string.busy_network));
        }
    }
}
