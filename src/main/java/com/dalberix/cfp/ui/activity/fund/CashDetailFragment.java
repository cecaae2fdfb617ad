/*
 * Shows a paged list of cash-detail rows for one type taken from the fragment arguments.
 * newInstance stores the type. initView reads the type back, looks up the views and requests page
 * 1. Each pull-up raises page and sends the same request again. A successful response goes to
 * showCashDetails, which appends the rows to the shared cashDetails list and rebuilds the adapter
 * over it. On failure, PageLoadErrorCallback's stepBack undoes the page increment. Pull-down,
 * initData and refresh do nothing.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.myAccount.CashDetailBean;
import com.dalberix.cfp.entity.myAccount.CashDetailInfo;
import com.dalberix.cfp.ui.activity.main.home.MainBaseFragment;
import com.dalberix.cfp.ui.adapter.CashDetailAdapter;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.PageLoadErrorCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.widgit.pullableview.PullToRefreshLayout;
import com.dalberix.cfp.ui.widgit.pullableview.PullableListView;
import com.dalberix.library.http.result.ResBean;

import java.util.ArrayList;
import java.util.List;

public class CashDetailFragment extends MainBaseFragment {

    /**
     * Starts empty and is replaced only when initView finds arguments.
     */
    String type = "";

    /**
     * initView reads the "type" key back and casts it to String.
     */
    public static CashDetailFragment newInstance(CharSequence type) {
        Bundle args = new Bundle();
        args.putCharSequence("type", type);
        CashDetailFragment fragment = new CashDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private PullToRefreshLayout pullRefreshLayout;
    private PullableListView listView;
    private TextView emptyView;

    private List<CashDetailBean> cashDetails;
    private CashDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_detail;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Without arguments no view is looked up and no request is sent, so the fragment stays
        // blank.
        if (getArguments() != null) {
            type = (String) getArguments().get("type");

            pullRefreshLayout = (PullToRefreshLayout) v.findViewById(R.id.pull_view);
            pullRefreshLayout.setOnRefreshListener(refreshListener);
            pullRefreshLayout.setFakePullDown(true);

            listView = (PullableListView) v.findViewById(R.id.lv_cash_details);

            // Created once and only ever appended to, so it holds every page loaded so far.
            cashDetails = new ArrayList<CashDetailBean>();

            emptyView = (TextView) v.findViewById(R.id.tv_default_cash);
            // Stays hidden until a load returns no rows while nothing has been loaded yet.
            emptyView.setVisibility(View.GONE);

            // request data
            loadCashDetails(type);
        }

    }

    /**
     * All loading starts from initView and pull-up, so these overrides are left empty.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void refresh() {
    }

    /**
     * page starts at 1 and only pull-up changes it (a failed pull-up takes its step back). pageSize
     * is compared with each returned page to tell whether more pages remain.
     */
    int page = 1;
    private int pageSize = 10;
    PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

        // Pull-down does not reload; rows are only added through pull-up.
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The page number is advanced before the request is sent, so the request asks for the
            // next page; a failed request steps it back.
            page ++;
            loadCashDetails(type);
        }
    };

    /**
     * The page is read when the request is built, so onLoadMore's increment must come before this
     * call.
     */
    private void loadCashDetails(String type) {

        BaseHttpCallback callback = new BaseHttpCallback(activity, new BaseHttpCallback.SuccessCallback<CashDetailInfo>() {

            @Override
            public void onSuccess(int statusCode, ResBean<CashDetailInfo> bean) {
                ArrayList<CashDetailBean> cashDetailList = (ArrayList<CashDetailBean>) bean.getT().list;
                showCashDetails(cashDetailList);

            }

        });
        // The page > 1 guard keeps page at least 1, so a failed first load leaves it at 1.
        callback.setErrorListener(new PageLoadErrorCallback(activity, pullRefreshLayout) {

            @Override
            protected void stepBack() {
                if (page > 1) {
                    page--;
                }
            }

        });
        // The page is sent as a decimal string, for example "2" on the first pull-up.
        ApiRequests.getCashDetails(activity, String.valueOf(page), type, callback);
    }

    /**
     * A null list changes nothing and does not end the pull-up indicator. For a non-empty list, 7
     * rows (fewer than pageSize 10) sets fake pull-up to true and 10 rows sets it to false.
     */
    private void showCashDetails(List<CashDetailBean> list) {
        if (list != null) {
            if (list.size() > 0){
                cashDetails.addAll(list);
                if (list.size() < pageSize) {
                    pullRefreshLayout.setFakePullup(true);
                }else {
                    pullRefreshLayout.setFakePullup(false);
                }
                setupAdapter(cashDetails);
            } else if(list.size() == 0) {
                cashDetails.addAll(list);
                if (cashDetails == null || cashDetails.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                pullRefreshLayout.setFakePullup(true);
            }
            // Ends the pull-up indicator with 0, the value passed on success;
            // FundFixingErrorCallback passes 1 on failure.
            pullRefreshLayout.loadmoreFinish(0);

        }
    }

    /**
     * The parameter is ignored and the field is used instead. A new adapter is built over the
     * whole accumulated list after every non-empty page.
     */
    private void setupAdapter(List<CashDetailBean> cashDetails){
        adapter = new CashDetailAdapter(activity, this.cashDetails);
        listView.setAdapter(adapter);
    }
}
