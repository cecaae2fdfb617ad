/*
 * Shows the user's redemption records as a paged list with pull-to-refresh, in the same layout as
 * the withdrawal list. The page counter is shared with RedeemLogResultCallback, which replaces
 * rows on page 1 and appends them otherwise. The error callback also reads the counter and undoes
 * a failed pull-up. No item click listener is set, so tapping a row does nothing.
 */
package com.dalberix.cfp.ui.activity.RecordsRedeemCash;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.RecordsRedeemCash.bean.ResRedeemLogBean;
import com.dalberix.cfp.ui.activity.base.BaseFragment;
import com.dalberix.cfp.ui.activity.main.home.Refreshable;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.PageLoadErrorCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.widgit.pullableview.PullToRefreshLayout;

import java.util.List;

public class RedeemLogFragment extends BaseFragment implements Refreshable {
    protected PullToRefreshLayout refreshLayout;
    protected ListView listView;
    protected RedeemLogAdapter adapter;
    protected TextView emptyView;

    private BaseHttpCallback requestHelper = null;
    /**
     * The 1-based page last requested; it is set before each loadPage call so the callbacks see
     * the right value.
     */
    int page = 1;

    @Override
    public void refresh() {
        // The activity calls this on every switch to this tab; nothing is requested while the
        // fragment has no activity.
        if (getBaseActivity() != null) {
            loadPage(page = 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_draw_logs;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        listView = (ListView) view.findViewById(R.id.list_p_view);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pull2layout);
        refreshLayout.setOnRefreshListener(new RedeemLogPullListener());

        emptyView = (TextView) view.findViewById(R.id.txt_no_record);

        requestHelper = new BaseHttpCallback<List<ResRedeemLogBean>>(getBaseActivity(), new RedeemLogResultCallback(this));
        requestHelper.setErrorListener(new PageLoadErrorCallback(getBaseActivity(), refreshLayout) {
            @Override
            protected void stepBack() {
                // Undoes onLoadMore's increment so the next pull-up retries that page; page 1
                // stays at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
        loadPage(page);
    }

    @Override
    protected void initData() {

    }

    private void loadPage(int _page) {
        // Requests 10 records per page; a response with fewer than 10 is treated as the last page.
        ApiRequests.getPagedRecords(getBaseActivity(), _page, 10, requestHelper);
    }

    protected class RedeemLogPullListener implements PullToRefreshLayout.OnRefreshListener{

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            page = 1;
            loadPage(page);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Advances the counter, then requests that next page; the error callback set in
            // initView steps it back when the request fails.
            loadPage(++page);
        }
    }
}
