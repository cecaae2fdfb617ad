/*
 * Capital details screen that shows cash records in tabs. Header taps go through
 * CapitalTabClickListener to showTab. showTab hides every added tab fragment, creates the
 * requested CashDetailFragment if needed and shows it, all in one transaction, then commits and
 * updates the header highlight from currentTab. Each tab keeps its own fragment instance for the
 * life of the activity, so going back to a tab reuses it and calls refresh instead of rebuilding
 * it. The header views must be bound in initView before the first showTab, which opens tab 1 with
 * type "all".
 */
package com.dalberix.cfp.ui.activity.old;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.fund.CashDetailFragment;
import com.dalberix.cfp.ui.activity.main.home.MainBaseFragment;
import com.dalberix.cfp.ui.view.TitleBarLayout;

public class CapitalDetailsActivity extends BaseActivity {
    /**
     * Static, so the value is shared by every instance and outlives this screen; it starts at 1,
     * and initView sets it again through showTab.
     */
    public static int currentTab = 1;
    private RelativeLayout allLayout;
    private RelativeLayout rechargeLayout;
    private RelativeLayout investLayout;
    private TextView allText;
    private TextView rechargeText;
    private TextView investText;
    private View allIndicator;
    private View rechargeIndicator;
    private View investIndicator;
    /**
     * Built when the fields are initialised, so one listener instance serves all three header
     * layouts and tells them apart by view id.
     */
    private View.OnClickListener tabClickListener = new CapitalTabClickListener(this);
    /**
     * One fragment per tab: allFragment for tab 1, rechargeFragment for 2, thirdFragment for 3,
     * investFragment for 4 and redeemFragment for 6. Each stays null until its tab is first shown.
     */
    private MainBaseFragment allFragment;
    private MainBaseFragment rechargeFragment;
    private MainBaseFragment investFragment;
    private MainBaseFragment spareFragment;
    private MainBaseFragment redeemFragment;
    private MainBaseFragment thirdFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capital_details;
    }

    @Override
    protected void initView() {
        // Must run before showTab, because highlightCurrentTab uses the header views looked up here.
        bindHeaderViews();
        // This "type" value matches what the header's "all" tab passes, so opening the screen and
        // tapping that tab give tab 1 the same arguments.
        Bundle data = new Bundle();
        data.putString("type", "all");
        showTab(1, data);
    }

    @Override
    protected void initData() {
    }

    /**
     * Looks up the title bar and the three tab layouts, labels and indicators. After this, only
     * resetTabs and highlightCurrentTab change the labels and indicators.
     */
    private void bindHeaderViews() {
        ((TitleBarLayout) findViewById(R.id.title_bar_cash_detail))
                .setTitleBarListener(new CapitalDetailsBackListener(this));
        this.allLayout = (RelativeLayout) findViewById(R.id.rl_cash_all);
        this.allLayout.setOnClickListener(this.tabClickListener);
        this.rechargeLayout = (RelativeLayout) findViewById(R.id.rl_cash_recharge);
        this.rechargeLayout.setOnClickListener(this.tabClickListener);
        this.investLayout = (RelativeLayout) findViewById(R.id.rl_cash_invest);
        this.investLayout.setOnClickListener(this.tabClickListener);
        this.allText = (TextView) findViewById(R.id.tv_cash_all);
        this.rechargeText = (TextView) findViewById(R.id.tv_cash_recharge);
        this.investText = (TextView) findViewById(R.id.tv_cash_invest);
        this.allIndicator = findViewById(R.id.view_cash_all);
        this.rechargeIndicator = findViewById(R.id.view_cash_recharge);
        this.investIndicator = findViewById(R.id.view_cash_invest);
    }

    /**
     * Any value other than 1, 2, 3, 4 or 6 shows the tab 1 fragment. currentTab still keeps the
     * raw value, and highlightCurrentTab then highlights "all".
     */
    void showTab(int intValue, Bundle extras) {
        currentTab = intValue;
        FragmentTransaction transaction = beginFragmentTransaction();
        // Hiding everything first means only the fragment shown below stays visible after the
        // commit.
        hideFragments(transaction);
        switch (intValue) {
            case 1:
                showTabFragment(transaction, extras, 1);
                break;
            case 2:
                showTabFragment(transaction, extras, 2);
                break;
            case 3:
                showTabFragment(transaction, extras, 3);
                break;
            case 4:
                showTabFragment(transaction, extras, 4);
                break;
            case 6:
                showTabFragment(transaction, extras, 6);
                break;
            default:
                showTabFragment(transaction, extras, 1);
                break;
        }
        // One commit covers the hides, any add and the show, so the tab switch is applied as a
        // single change.
        transaction.commit();
        // Runs after the commit and reads the static currentTab, not intValue.
        highlightCurrentTab();
    }

    // Hides every tab fragment that is currently added.
    private void hideFragments(FragmentTransaction ft) {
        // The null and isAdded checks skip fragments that were never created or are not yet
        // attached, so hide is only called on fragments the manager holds.
        if (this.allFragment != null && this.allFragment.isAdded()) {
            ft.hide(this.allFragment);
        }
        if (this.rechargeFragment != null && this.rechargeFragment.isAdded()) {
            ft.hide(this.rechargeFragment);
        }
        if (this.thirdFragment != null && this.thirdFragment.isAdded()) {
            ft.hide(this.thirdFragment);
        }
        if (this.investFragment != null && this.investFragment.isAdded()) {
            ft.hide(this.investFragment);
        }
        if (this.spareFragment != null && this.spareFragment.isAdded()) {
            ft.hide(this.spareFragment);
        }
        if (this.redeemFragment != null && this.redeemFragment.isAdded()) {
            ft.hide(this.redeemFragment);
        }
    }

    // Creates the tab's fragment on first use, then shows and refreshes it.
    private void showTabFragment(FragmentTransaction beginFragmentTransaction, Bundle extras, int tabIndex) {
        switch (tabIndex) {
            case 1:
                if (this.allFragment == null) {
                    this.allFragment = new CashDetailFragment();
                    if (extras != null) {
                        // Arguments are set only when the fragment is created, so extras passed on
                        // later visits to the same tab are ignored.
                        this.allFragment.setArguments(extras);
                    }
                    // The tag is the tab number as text; for example, tab 4 is added under "4" in
                    // cash_main_container.
                    beginFragmentTransaction.add(R.id.cash_main_container, this.allFragment, tabIndex + "");
                }
                beginFragmentTransaction.show(this.allFragment);
                // Called on every show, including right after the first add, so each switch to a
                // tab triggers refresh.
                this.allFragment.refresh();
                return;
            case 2:
                if (this.rechargeFragment == null) {
                    this.rechargeFragment = new CashDetailFragment();
                    if (extras != null) {
                        this.rechargeFragment.setArguments(extras);
                    }
                    beginFragmentTransaction.add(R.id.cash_main_container, this.rechargeFragment, tabIndex + "");
                }
                beginFragmentTransaction.show(this.rechargeFragment);
                this.rechargeFragment.refresh();
                return;
            case 3:
                if (this.thirdFragment == null) {
                    this.thirdFragment = new CashDetailFragment();
                    if (extras != null) {
                        this.thirdFragment.setArguments(extras);
                    }
                    beginFragmentTransaction.add(R.id.cash_main_container, this.thirdFragment, tabIndex + "");
                }
                beginFragmentTransaction.show(this.thirdFragment);
                this.thirdFragment.refresh();
                return;
            case 4:
                if (this.investFragment == null) {
                    this.investFragment = new CashDetailFragment();
                    if (extras != null) {
                        this.investFragment.setArguments(extras);
                    }
                    beginFragmentTransaction.add(R.id.cash_main_container, this.investFragment, tabIndex + "");
                }
                beginFragmentTransaction.show(this.investFragment);
                this.investFragment.refresh();
                return;
            case 6:
                if (this.redeemFragment == null) {
                    this.redeemFragment = new CashDetailFragment();
                    if (extras != null) {
                        this.redeemFragment.setArguments(extras);
                    }
                    beginFragmentTransaction.add(R.id.cash_main_container, this.redeemFragment, tabIndex + "");
                }
                beginFragmentTransaction.show(this.redeemFragment);
                this.redeemFragment.refresh();
                return;
            // Not reached from showTab, which maps every unknown value to 1 before calling here.
            default:
                return;
        }
    }

    private void highlightCurrentTab() {
        // Only tabs 1, 2 and 4 have header views; 3, 6 and any other value highlight "all".
        switch (currentTab) {
            case 1:
                resetTabs();
                this.allText.setSelected(true);
                this.allIndicator.setVisibility(View.VISIBLE);
                return;
            case 2:
                resetTabs();
                this.rechargeText.setSelected(true);
                this.rechargeIndicator.setVisibility(View.VISIBLE);
                return;
            case 4:
                resetTabs();
                this.investText.setSelected(true);
                this.investIndicator.setVisibility(View.VISIBLE);
                return;
            default:
                resetTabs();
                this.allText.setSelected(true);
                this.allIndicator.setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * Clears every selection and hides every indicator. Each highlight case calls this first, so
     * exactly one tab ends up marked. INVISIBLE, rather than GONE, keeps the indicators' space in
     * the layout.
     */
    private void resetTabs() {
        this.allText.setSelected(false);
        this.rechargeText.setSelected(false);
        this.investText.setSelected(false);
        this.allIndicator.setVisibility(View.INVISIBLE);
        this.rechargeIndicator.setVisibility(View.INVISIBLE);
        this.investIndicator.setVisibility(View.INVISIBLE);
    }
}
