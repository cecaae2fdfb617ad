/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh. A single page counter
 * drives every request: pull-down and refresh reset it to 1, pull-up advances it, and the shared
 * error callback steps it back on failure. Responses go to DrawListResultCallback, which reads the
 * same counter to choose between replacing and appending rows. Row taps go to
 * DrawListItemClickListener.
 */
package com.dalberix.cfp.ui.activity.RecordsRedeemCash;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.purchase.DrawDetialBean;
import com.dalberix.cfp.ui.activity.base.BaseFragment;
import com.dalberix.cfp.ui.activity.main.home.Refreshable;
import com.dalberix.cfp.ui.adapter.DrawLogAdapter;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.PageLoadErrorCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.widgit.pullableview.PullToRefreshLayout;

import java.util.List;

public class DrawListFragment extends BaseFragment implements Refreshable {
    protected PullToRefreshLayout refreshLayout;
    protected ListView listView;
    protected DrawLogAdapter adapter;
    protected TextView emptyView;

    protected BaseHttpCallback requestHelper = null;
    protected AdapterView.OnItemClickListener itemClickListener = new DrawListItemClickListener(this);
    /**
     * The 1-based page last requested; the result and error callbacks read it, so it must be
     * updated before loadPage is called.
     */
    protected int page = 1;  //请求数据页

    @Override
    protected int getLayoutId() {
        return R.layout.fm_draw_logs;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        listView = (ListView) view.findViewById(R.id.list_p_view);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pull2layout);
        refreshLayout.setOnRefreshListener(new DrawListPullListener());

        listView.setOnItemClickListener(itemClickListener);

        emptyView = (TextView) view.findViewById(R.id.txt_no_record);

        // One callback object serves every page request, so the success and error handlers both
        // see the current page value.
        requestHelper = new BaseHttpCallback<List<DrawDetialBean>>(getBaseActivity(), new DrawListResultCallback(this));
        requestHelper.setErrorListener(new PageLoadErrorCallback(getBaseActivity(), refreshLayout) {
            @Override
            protected void stepBack() {
                // Rolls back the increment done by onLoadMore so the next pull-up retries the same
                // page; page 1 is never taken below 1.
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

    protected void loadPage(int page) {
        // Pages hold 10 records; the result callback treats a response with fewer than 10 as the
        // last page.
        ApiRequests.getRecordList(getBaseActivity(), page, 10, requestHelper);
    }

    protected class DrawListPullListener implements PullToRefreshLayout.OnRefreshListener{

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

    @Override
    public void refresh() {
        // Skipped while the activity field is null, which leaves page unchanged.
        if (activity != null) {
            loadPage(page = 1);
        }
    }
}
