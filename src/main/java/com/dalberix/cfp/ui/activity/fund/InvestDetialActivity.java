/*
 * Shows income details in two tabs over one list view: the left tab lists daily interest and the
 * right tab lists buxi entries. Daily interest is fetched in pages of 20 through loadNextPage,
 * using the order type from the launching intent, and every response goes through the single
 * requestCallback. Pull-to-refresh starts again from page 1 and load-more asks for the next page,
 * while a failed request steps the page counter back. The buxi tab is built from incomeBean rather
 * than from a request of its own.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.IncomeBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.adapter.BxIncomeAdapter;
import com.dalberix.cfp.ui.adapter.DayIncomeAdapter;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.PageLoadErrorCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.CheckableTextView;
import com.dalberix.cfp.ui.widgit.HeightFixedListView;
import com.dalberix.cfp.ui.widgit.pullableview.PullToRefreshLayout;

/**
 * 收益明细
 */

public class InvestDetialActivity extends BaseActivity {
    DayIncomeAdapter dayInterestAdapter;
    CheckableTextView leftTab;
    CheckableTextView rightTab;
    private TitleBarLayout titleBar;
    PullToRefreshLayout refreshLayout;
    HeightFixedListView listView;

    TextView amountText;
    TextView allAccountText;
    TextView bxPanel;
    private TextView noDataText;

    boolean rightTabOpened = false;
    private int orderType = 0;
    IncomeBean incomeBean = null;
    private View.OnClickListener tabClickListener = new InvestDetailTabClickListener(this);
    Handler handler = new Handler();
    private boolean firstLoad = true;
    private BxIncomeAdapter buxiAdapter = null;

    /**
     * One callback instance serves every request; initView attaches its error listener before the
     * simulated left-tab click.
     */
    private BaseHttpCallback<IncomeBean> requestCallback = new BaseHttpCallback<IncomeBean>(this, new InvestDetailIncomeCallback(this));

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invest_detial;
    }

    @Override
    protected void initView() {
        // Defaults to 1 when the intent carries no INTENT_ORDER_TYPE; the value is sent unchanged
        // with every page request.
        orderType = this.getIntent().getIntExtra("INTENT_ORDER_TYPE", 1);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pull2layout);
        listView = (HeightFixedListView)this.findViewById(R.id.list_view_fixed_height_invest);
        listView.setFocusable(false);
        refreshLayout.setOnRefreshListener(new InvestRefreshListener());
        // Example: a load-more for page 3 leaves page at 4 after the call; if the request fails,
        // stepBack returns page to 3, so the next load-more asks for page 3 again.
        requestCallback.setErrorListener(new PageLoadErrorCallback(this, refreshLayout) {
            @Override
            protected void stepBack() {
                page--;
            }
        });
        bxPanel = (TextView) this.findViewById(R.id.txt_bx_panel);

        noDataText = (TextView) this.findViewById(R.id.txt_no_data);

        amountText = (TextView) this.findViewById(R.id.tv_inv_amount);
        allAccountText = (TextView) this.findViewById((R.id.txt_all_account));
        allAccountText.setVisibility(View.GONE);
        leftTab = (CheckableTextView) findViewById(R.id.chtxt_left);
        leftTab.setOnClickListener(tabClickListener);
        leftTab.setCheckedColor(this.getResources().getColor(R.color.btn_color));
        leftTab.setColor(this.getResources().getColor(R.color.white_trans_50));
        rightTab = (CheckableTextView) findViewById(R.id.chtxt_right);
        rightTab.setOnClickListener(tabClickListener);
        rightTab.setCheckedColor(this.getResources().getColor(R.color.btn_color));
        rightTab.setColor(this.getResources().getColor(R.color.white_trans_50));
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new InvestDetailCloseListener(this));
        // callOnClick runs tabClickListener for the left tab just as a tap would, and the tab is
        // then marked checked.
        leftTab.callOnClick();
        leftTab.setChecked(true);
    }

    /**
     * The first response creates the adapter; an empty first response shows the no-data text.
     * Because loadNextPage post-increments, page == 2 means the response answers page 1. For
     * example, refresh sets page 1, the request sends 1, and page becomes 2, so the old rows are
     * cleared. Fewer than 20 rows means no further page. An empty later page keeps the current
     * rows.
     */
    void showDayInterest(IncomeBean data){
        if(dayInterestAdapter == null){
            if(data.day_interest_list.size() == 0){
                noDataText.setVisibility(View.VISIBLE);
                refreshLayout.setFakeUpDown(true);
            } else {
                noDataText.setVisibility(View.GONE);
            }
            dayInterestAdapter = new DayIncomeAdapter(InvestDetialActivity.this, data.day_interest_list);
            // If the buxi tab is already checked when the first answer arrives, the adapter is
            // built but not attached, so the buxi list stays on screen.
            if (!rightTab.isChecked()) {
                listView.setAdapter(dayInterestAdapter);
            }
        } else {
            if(data.day_interest_list.size() > 0){
                refreshLayout.setFakeUpDown(false);
                if(page == 2){

                    dayInterestAdapter.getData().clear();
                }
                dayInterestAdapter.getData().addAll(data.day_interest_list);
                if(data.day_interest_list.size() < 20){
                    refreshLayout.setFakePullup(true);
                }
                dayInterestAdapter.notifyDataSetChanged();
                noDataText.setVisibility(View.GONE);
            } else {
                refreshLayout.setFakePullup(true);
            }
        }

        rightTabOpened = false;
    }

    /**
     * The buxi adapter is built from incomeBean as it is at that moment and kept once incomeBean has loaded. A null incomeBean or
     * an empty buxi_list shows the no-data text and an adapter with null data.
     */
    final void showBuxiTab() {
        bxPanel.setVisibility(View.VISIBLE);
        if (buxiAdapter == null) {
            if (incomeBean == null || incomeBean.buxi_list.size() == 0) {
                noDataText.setVisibility(View.VISIBLE);
                buxiAdapter = new BxIncomeAdapter(this, null);
            } else {
                noDataText.setVisibility(View.GONE);
                buxiAdapter = new BxIncomeAdapter(this, incomeBean.buxi_list);
            }

        }
        listView.setAdapter(buxiAdapter);
        // Dropping the adapter while incomeBean is still null makes the next call build it again,
        // so buxi rows that load later can still appear.
        if (incomeBean == null) {
            buxiAdapter = null;
        }
        refreshLayout.setFakeUpDown(true);
    }

    /**
     * The next page to request, 1-based; each request sends it and then increments it, and
     * the error callback set in initView takes that back when the request fails.
     */
    int page = 1;
    final void loadNextPage() {
        ApiRequests.getIncomeList(InvestDetialActivity.this, page++, 20, orderType, requestCallback);
    }

    @Override
    protected void initData() {

    }

    /**
     * Both gestures go through loadNextPage; refresh only resets page first, so its answer
     * replaces the day list instead of extending it.
     */
    private class InvestRefreshListener implements PullToRefreshLayout.OnRefreshListener{
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            page = 1;
            loadNextPage();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            loadNextPage();
        }
    }
}
