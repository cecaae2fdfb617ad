/*
 * Runs the regular-investment screen with two tabs: operating, with request type "3", and history,
 * with type "4". Each tab is shown by its own RegularFundFragment in one shared container. Tab
 * clicks go through switchTab, which records currentTab, swaps the visible fragment in a single
 * transaction and restyles the tab headers. Data is fetched a page at a time by loadPage;
 * showSummary fills the header figures and labels, and appendItems adds rows to the list of
 * whichever tab is current. initData fetches the first operating page, the first history page
 * waits for the first history tab click, and pull-to-refresh or load-more move the current tab's
 * page counter.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.FixInvestItemBean;
import com.dalberix.cfp.entity.RegularMoneyMngBean;
import com.dalberix.cfp.entity.RegularMoneyMngInfo;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.regular.RegularFundFragment;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.pullableview.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 定期理财。
 */

public class FundFixingActivity extends BaseActivity implements View.OnClickListener {
    private TitleBarLayout titleBar;
    PullToRefreshLayout refreshLayout;

    private TextView expectIncomeName;
    private TextView expectIncome;
    private TextView allAssetsName;
    private TextView allAssets;
    private TextView accumulateIncomeName;
    private TextView accumulateIncome;

    private RelativeLayout operatingTab;
    private TextView operatingText;
    private View operatingLine;
    private RelativeLayout historyTab;
    private TextView historyText;
    private View historyLine;

    /**
     * Tab index: 1 is the operating list and 2 is investment history. switchTab and
     * styleTabs treat any other value as 1.
     */
    int currentTab = 1; // 正在运作

    private RegularFundFragment regularFragment;                        // 正在运作

    private RegularFundFragment historyFragment;                    // 历史投资

    /**
     * Rows collected across pages for each tab; appendItems adds to them and hands the whole list
     * to the matching fragment.
     */
    private List<FixInvestItemBean> operatingItems = new ArrayList<>();
    private List<FixInvestItemBean> historyItems = new ArrayList<>();

    /**
     * Page number for each tab, 1-based; refresh resets it to 1 and load-more increments it before
     * the request. pageSize is sent with every request.
     */
    int operatingPage = 1;
    int historyPage = 1;
    int pageSize = 10;

    /**
     * Set by switchTab to match the tab, using the same codes that loadPage sends as its type
     * string.
     */
    private int orderType = 3; // 3 正在运作，4 历史投资
    /**
     * True until the history tab is first clicked; that click fetches history page 1 and clears
     * the flag, so the fetch happens once.
     */
    private boolean firstHistoryLoad = true;
    /**
     * Per-tab flags read when that tab is selected: false turns on the layout's fake pull-up and
     * true turns it off. onRefresh sets the refreshed tab's flag back to true.
     */
    boolean operatingPullable = true;
    boolean historyPullable = true;
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regular_money_mng;
    }

    @Override
    protected void initView() {
        // Views must be bound before switchTab, because styleTabs restyles the tab text and
        // lines.
        bindViews();
        switchTab(1, null);
    }

    private void bindViews() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new FundFixingCloseListener(this));
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pull2layout_regular);
        refreshLayout.setOnRefreshListener(new FixingRefreshListener());
        refreshLayout.setFakeUpDown(false);
        expectIncomeName = (TextView) findViewById(R.id.expect_income_name);
        expectIncome = (TextView) findViewById(R.id.expect_income);
        allAssetsName = (TextView) findViewById(R.id.txt_regular_all_assets_name);
        allAssets = (TextView) findViewById(R.id.txt_regular_all_assets);
        accumulateIncomeName = (TextView) findViewById(R.id.txt_accumulate_income_name);
        accumulateIncome = (TextView) findViewById(R.id.txt_accumulate_income);

        operatingTab = (RelativeLayout) findViewById(R.id.tab_regular_operating);
        operatingTab.setOnClickListener(this);
        operatingText = (TextView) findViewById(R.id.txt_regular_operating);
        operatingLine = findViewById(R.id.line_regular_operating);
        // Both underline views start hidden; selectTab below shows the operating one, so the
        // screen opens with the operating tab highlighted.
        operatingLine.setVisibility(View.GONE);
        historyTab = (RelativeLayout) findViewById(R.id.tab_history_invest);
        historyTab.setOnClickListener(this);
        historyText = (TextView) findViewById(R.id.txt_history_invest);
        historyLine = findViewById(R.id.line_history_invest);
        historyLine.setVisibility(View.GONE);
        selectTab(operatingText, operatingLine);
        deselectTab(historyText, historyLine);
    }

    /**
     * Any tab index other than 2 is handled as tab 1. If anything throws, the catch only shows
     * fragment 1 again, and currentTab keeps the requested value.
     */
    private synchronized void switchTab(int tabIndex, Bundle extras) {
        currentTab = tabIndex;
        try {
            switch (tabIndex) {
                case 1: { // 正在运作
                    orderType = 3;
                    showFragment(extras, 1);
                    break;
                }
                case 2: { // 历史投资
                    orderType = 4;
                    showFragment(extras, 2);
                    break;
                }
                default: {
                    orderType = 3;
                    showFragment(extras, 1);
                    break;
                }
            }
            styleTabs();
        } catch (Exception e) {
            showFragment(extras, 1);
        }
    }

    /**
     * Hides every added fragment first so that only one is visible, then adds the requested
     * fragment on first use or shows the existing one, all in one commit. Example: clicking tab 2
     * first adds the history fragment with type "4" and tag "2"; switching back to tab 1 hides it
     * and shows the operating fragment. An index other than 1 or 2 commits only the hides.
     */
    private synchronized void showFragment(Bundle extras, int showFragmentIndex) {
        FragmentTransaction ft = beginFragmentTransaction();
        hideFragments(ft);

        switch (showFragmentIndex) {
            case 1:
                if (regularFragment == null) {
                    regularFragment = new RegularFundFragment();

                    Bundle args = new Bundle();
                    // Passes type "3" in the fragment arguments, matching the operating request
                    // type.
                    args.putCharSequence("type", "3");
                    if (args != null) {
                        regularFragment.setArguments(args);
                    }

                    // The tag is the index as a string, "1" here.
                    ft.add(R.id.layout_container_regular, regularFragment, "" + showFragmentIndex);
                } else {
                    ft.show(regularFragment);
                }
                break;
            case 2:
                if (historyFragment == null) {
                    historyFragment = new RegularFundFragment();

                    Bundle args = new Bundle();
                    args.putCharSequence("type", "4");

                    if (args != null) {
                        historyFragment.setArguments(args);
                    }

                    ft.add(R.id.layout_container_regular, historyFragment, "" + showFragmentIndex);
                } else {
                    ft.show(historyFragment);
                }
                break;
            default:
                break;
        }
        ft.commit();
    }

    private synchronized void styleTabs() {
        switch (currentTab) {
            case 1:{ // 正在运作
                selectTab(operatingText, operatingLine);
                deselectTab(historyText, historyLine);
                break;
            }
            case 2:{ // 历史投资
                selectTab(historyText, historyLine);
                deselectTab(operatingText, operatingLine);
                break;
            }
            default:{
                selectTab(operatingText, operatingLine);
                deselectTab(historyText, historyLine);
                break;
            }
        }
    }

    /**
     * Acts only on fragments that already exist and are added.
     */
    private synchronized void hideFragments(FragmentTransaction ft) {
        if (regularFragment != null && regularFragment.isAdded()) {
            ft.hide(regularFragment);
        }
        if (historyFragment != null && historyFragment.isAdded()) {
            ft.hide(historyFragment);
        }
    }

    /**
     * Page and size go over as decimal strings; for example, page 2 with the size of 10 is sent as
     * "2" and "10".
     */
    private void loadPage(int page, String type) {
        BaseHttpCallback<RegularMoneyMngBean> callback = new BaseHttpCallback<>((BaseActivity) context, new FundFixingNetworkCallback(this, type));
        callback.setErrorListener(new FundFixingErrorCallback(this));
        String pageStr = "" + page;
        String sizeStr = "" + pageSize;
        ApiRequests.getRegularMoneyList((BaseActivity) context, pageStr, sizeStr, type, callback);
    }

    /**
     * Does nothing when the response has no info block; otherwise it sets the three figures, their
     * labels and both tab titles as received.
     */
    void showSummary(RegularMoneyMngBean data) {
        RegularMoneyMngInfo summaryInfo = data.info;
        if (summaryInfo != null) {
            this.expectIncomeName.setText(summaryInfo.lbl_invest);
            this.expectIncome.setText(summaryInfo.current_invest_interest);
            this.allAssetsName.setText(summaryInfo.lbl_curr_invest);
            this.allAssets.setText(summaryInfo.current_invest_amount);
            this.accumulateIncomeName.setText(summaryInfo.lbl_profit);
            this.accumulateIncome.setText(summaryInfo.total_invest_interest);
            this.operatingText.setText(summaryInfo.lbl_bar_zt);
            this.historyText.setText(summaryInfo.lbl_bar_his);
        }
    }

    /**
     * A null or empty list changes nothing, so an empty page neither clears nor shortens the rows.
     * Rows go to the tab that is current when this runs: on page 1 that tab's rows are replaced,
     * and on later pages they are appended. Example: refresh on tab 2 sets historyPage to 1, so
     * the answer replaces historyItems instead of adding to them.
     */
    void appendItems(List<FixInvestItemBean> items) {
        if (items != null && items.size() > 0) {
            if (currentTab == 1) {
                if (operatingPage == 1) {
                    operatingItems.clear();
                }
                operatingItems.addAll(items);
                regularFragment.setItems(operatingItems);
            } else if (currentTab == 2) {
                if (historyPage == 1) {
                    historyItems.clear();
                }
                historyItems.addAll(items);
                historyFragment.setItems(historyItems);
            }
        }
    }

    @Override
    protected void initData() {
        // Only the operating list is fetched at start; the history list waits for its tab.
        loadPage(1, "3");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_regular_operating:{ // 正在运作
                switchTab(1, null);
                if (operatingPullable) {
                    refreshLayout.setFakePullup(false);
                } else {
                    refreshLayout.setFakePullup(true);
                }
                break;
            }
            case R.id.tab_history_invest:{ // 历史投资
                switchTab(2, null);
                if (firstHistoryLoad) {
                    loadPage(1, "4");
                    firstHistoryLoad = false;
                }
                if (historyPullable) {
                    refreshLayout.setFakePullup(false);
                } else {
                    refreshLayout.setFakePullup(true);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * A selected tab gets white text and a visible underline; deselectTab uses the white_trans_50
     * color and hides the underline.
     */
    private void selectTab(TextView text, View line) {
        text.setTextColor(Color.WHITE);
        line.setVisibility(View.VISIBLE);
    }

    private void deselectTab(TextView text, View line) {
        text.setTextColor(this.getResources().getColor(R.color.white_trans_50));
        line.setVisibility(View.GONE);
    }

    /**
     * Drives the shared refresh layout from currentTab, so a pull acts only on the visible tab's
     * list and page counter.
     */
    private class FixingRefreshListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            regularFragment.setItems(operatingItems);
            if (currentTab == 1) {
                // Resetting to 1 makes appendItems replace this tab's rows when a non-empty answer
                // comes back.
                operatingPage = 1;
                refreshLayout.setFakePullup(false);
                loadPage(operatingPage, "3");
                operatingPullable = true;
            } else if (currentTab == 2) {
                historyPage = 1;
                refreshLayout.setFakePullup(false);
                loadPage(historyPage, "4");
                historyPullable = true;
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (currentTab == 1) {
                // The counter moves before the request; for example, operatingPage 1 becomes 2 and
                // page "2" is requested.
                operatingPage++;
                loadPage(operatingPage, "3");
            } else if (currentTab == 2) {
                historyPage++;
                loadPage(historyPage, "4");
            }
        }
    }
}
