/*
 * Hosts two record tabs, redemptions on the first and withdrawals on the second, each backed by a
 * fragment placed in the same container. A tab click first moves the indicator under that tab and
 * recolours the labels. selectTab and showTab then hide whichever fragment is visible and show or
 * lazily create the chosen one, reloading it from page 1. shownTab remembers the visible tab, so
 * repeat clicks do nothing. IndicatorLayoutListener computes the indicator offsets once after the
 * first layout, and updateIndicator reuses them.
 */
package com.dalberix.cfp.ui.activity.RecordsRedeemCash;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.CheckableTextView;
import com.dalberix.library.util.ScreenUtils;

public class DrawLogsActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarLayout titleBar;
    private CheckableTextView redeemTab;
    private CheckableTextView drawTab;
    /**
     * Looked up from the same ids as redeemTab and drawTab; IndicatorLayoutListener reads their
     * measured width and left edge through these.
     */
    TextView redeemTabView;
    TextView drawTabView;
    /**
     * Left margins that centre the indicator under each tab; both stay 0 until the first global
     * layout has run, so an earlier click puts the indicator at the left edge.
     */
    int redeemTabLeft;
    int drawTabLeft;
    RelativeLayout indicatorLayout;
    boolean indicatorPositioned = false;
    /**
     * Indicator width in pixels, set from 64dp in initView.
     */
    int indicatorWidth = 0;

    private DrawListFragment drawListFragment;        //提现
    private RedeemLogFragment redeemLogFragment;        // 赎回记录

    /**
     * These hold view ids of the tab buttons, not indexes; 0 means nothing has been chosen or
     * shown yet, which lets the first showTab call go ahead.
     */
    protected int selectedTab = 0;
    protected int shownTab = 0;    // 当前显示的 tab

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_redeem_logs;
    }

    @Override
    protected void initView() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new BackClickListener(this));
        // Converted once here so the layout listener and updateIndicator use the same pixel width.
        indicatorWidth = ScreenUtils.dipToPx(this, 64);

        redeemTab = (CheckableTextView) findViewById(R.id.check_tab_1);
        redeemTab.setOnClickListener(this);
        drawTab = (CheckableTextView) findViewById(R.id.check_tab_2);
        drawTab.setOnClickListener(this);
        redeemTabView =  (TextView) findViewById(R.id.check_tab_1);
        drawTabView =  (TextView) findViewById(R.id.check_tab_2);
        indicatorPositioned = false;       // 暂时认为这个调用会比下面的早
        indicatorLayout = (RelativeLayout) findViewById(R.id.rl_menu_indicate);
        // Tab positions can only be measured after layout, so the offsets are computed in this
        // listener rather than here.
        indicatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new IndicatorLayoutListener(this));
        // Opens on the redemption tab; shownTab is still 0, so its fragment is created and added.
        selectTab(R.id.check_tab_1, null);
    }

    @Override
    protected void initData() {
    }

    /**
     * Tab选择/切换
     * @param selectTab
     */
    private synchronized void selectTab(int selectTab, Bundle bundle) {
        // A 0 id falls back to the first tab.
        if (selectTab == 0) {
            selectTab = R.id.check_tab_1;
        }
        this.selectedTab = selectTab;
        try {
            switch(selectTab) {
                case R.id.check_tab_1:
                    showTab(bundle, selectedTab);
                    break;
                case R.id.check_tab_2:
                    showTab(bundle, selectedTab);
                    break;
                default:
                    showTab(bundle, selectedTab);
                    break;
            }
        } catch (Exception e) {
            showTab(bundle, selectedTab);
        }
    }

    /**
     * 隐藏所有的 fragment
     * @param fragmentTransaction
     */
    public synchronized void hideFragments(FragmentTransaction fragmentTransaction) {
        // Only fragments that have been created and added are hidden, so on the first call nothing
        // is hidden.
        if (drawListFragment != null && drawListFragment.isAdded()) {
            fragmentTransaction.hide(drawListFragment);
        }
        if (redeemLogFragment != null && redeemLogFragment.isAdded()) {
            fragmentTransaction.hide(redeemLogFragment);
        }
    }

    /**
     * 显示相应的 fragment
     * @param bundle
     * @param tabId
     */
    public synchronized void showTab(Bundle bundle, int tabId) {
        // A repeated click on the visible tab returns here with no transaction and no reload.
        if (shownTab == tabId) {
            return;
        }
        FragmentTransaction fragmentTransaction = beginFragmentTransaction();
        hideFragments(fragmentTransaction);
        switch(tabId){
            case R.id.check_tab_1:
                if (redeemLogFragment == null) {
                    redeemLogFragment = new RedeemLogFragment();
                    if (bundle != null) {
                        redeemLogFragment.setArguments(bundle);
                    }
                    // The tab's view id, as text, is used as the fragment tag.
                    fragmentTransaction.add(R.id.fl_main_container, redeemLogFragment, tabId + "");
                } else {
                    fragmentTransaction.show(redeemLogFragment);
                }
                // Reloads the tab from its first page each time it is switched to.
                redeemLogFragment.refresh();
                shownTab = R.id.check_tab_1;
                break;
            case R.id.check_tab_2:
                if (drawListFragment == null) {
                    drawListFragment = new DrawListFragment();
                    if (bundle != null) {
                        drawListFragment.setArguments(bundle);
                    }
                    fragmentTransaction.add(R.id.fl_main_container, drawListFragment, tabId + "");
                } else {
                    fragmentTransaction.show(drawListFragment);
                }
                drawListFragment.refresh();
                shownTab = R.id.check_tab_2;
                break;
        }
        // The hide, add and show steps above only take effect once the transaction is committed.
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_tab_1:
                updateIndicator(v.getId());
                selectTab(v.getId(), null);
                break;
            case R.id.check_tab_2:
                updateIndicator(v.getId());
                selectTab(v.getId(), null);
                break;
        }
    }

    /**
     * 更新标签栏 indicator的位置
     * @param tabId
     */
    private void updateIndicator(int tabId) {
        // The cast requires the indicator's parent to be a LinearLayout, as
        // IndicatorLayoutListener also requires.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) indicatorLayout.getLayoutParams();
        switch(tabId){
            case R.id.check_tab_1:
                param.width = indicatorWidth;
                param.leftMargin = redeemTabLeft;
                redeemTab.setTextColor(getResources().getColor(R.color.white));
                drawTab.setTextColor(getResources().getColor(R.color.white_trans_50));
                break;
            case R.id.check_tab_2:
                param.width = indicatorWidth;
                param.leftMargin = drawTabLeft;
                drawTab.setTextColor(getResources().getColor(R.color.white));
                redeemTab.setTextColor(getResources().getColor(R.color.white_trans_50));
                break;
            // Any other id is treated like the first tab.
            default:
                param.width = indicatorWidth;
                param.leftMargin = redeemTabLeft;
                redeemTab.setTextColor(getResources().getColor(R.color.white));
                drawTab.setTextColor(getResources().getColor(R.color.white_trans_50));
                break;
        }
        indicatorLayout.setLayoutParams(param);
    }
}
