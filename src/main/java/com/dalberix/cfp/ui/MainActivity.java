/*
 * Main screen with three bottom tabs backed by lazily created fragments in one container: 1 home,
 * 2 account, 3 invest. switchTab hides every added fragment, adds or shows the chosen one and
 * calls its refresh, then marks the matching tab view selected. currentTab is the state that the
 * event handlers and onResume read to decide which fragment to refresh. initViews opens tab 1 and
 * requests home data, and initData asks the server about login when SessionManager reports none.
 * Back must be pressed twice within 2 seconds to exit, which clears the trackers, finishes all
 * activities and kills the process.
 */
package com.dalberix.cfp.ui;

import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.CfpApplication;
import com.dalberix.cfp.R;
import com.dalberix.cfp.manager.ActivityTracker;
import com.dalberix.cfp.manager.ClickEventManager;
import com.dalberix.cfp.manager.ExitHelper;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.fragment.AccountFragment;
import com.dalberix.cfp.ui.fragment.HomeFragment;
import com.dalberix.cfp.ui.fragment.InvestFragment;
import com.dalberix.cfp.ui.fragment.TabFragment;
import com.dalberix.cfp.ui.helper.ApiRequest;
import com.dalberix.cfp.ui.helper.event.InvestShowAccountEvent;
import com.dalberix.cfp.ui.helper.event.LoginEvent;
import com.dalberix.cfp.ui.helper.event.RechargeEvent;
import com.dalberix.library.util.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {
    /**
     * Expected 1 to 3; switchTab and updateTabState treat any other value as tab 1.
     */
    private int currentTab = 1;
    private TabFragment homeFragment;
    private TabFragment investFragment;
    private TabFragment accountFragment;
    private TextView homeTab2;
    private TextView homeTab1;
    private TextView homeTab3;
    private View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * 切换底部标签页
     */
    private synchronized void switchTab(int tab, Bundle bundle) {
        this.currentTab = tab;
        FragmentTransaction transaction;
        transaction = beginFragmentTransaction();
        try {
            hideFragments(transaction);
            switch (tab) {
                case 1:
                    showFragment(transaction, bundle, 1);
                    break;
                case 2:
                    showFragment(transaction, bundle, 2);
                    break;
                case 3:
                    showFragment(transaction, bundle, 3);
                    break;
                default:
                    showFragment(transaction, bundle, 1);
                    break;
            }
            updateTabState();
            transaction.commit();
        } catch (Exception e) {
            LogUtils.log("MainActivity", "switchTab: " + e);
            this.currentTab = 1;
            transaction = beginFragmentTransaction();
            hideFragments(transaction);
            showFragment(transaction, bundle, 1);
            updateTabState();
            transaction.commit();
        }
    }

    /**
     * Only fragments already added are hidden; ones never created are skipped.
     */
    private synchronized void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null && homeFragment.isAdded()) {
            transaction.hide(homeFragment);
        }
        if (accountFragment != null && accountFragment.isAdded()) {
            transaction.hide(accountFragment);
        }
        if (investFragment != null && investFragment.isAdded()) {
            transaction.hide(investFragment);
        }
    }

    /**
     * The bundle reaches a fragment only when that call creates it; later calls ignore it. Each
     * fragment is tagged with its tab number, e.g. "2", and refresh runs on every show.
     */
    private synchronized void showFragment(FragmentTransaction transaction, Bundle bundle, int tab) {
        switch (tab) {
            case 1:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    if (bundle != null) {
                        homeFragment.setArguments(bundle);
                    }

                    transaction.add(R.id.fl_main_container, homeFragment, "" + tab);
                }

                transaction.show(homeFragment);
                homeFragment.refresh();

                break;
            case 2:
                if (accountFragment == null) {
                    accountFragment = new AccountFragment();
                    if (bundle != null) {
                        accountFragment.setArguments(bundle);
                    }
                    transaction.add(R.id.fl_main_container, accountFragment, "" + tab);
                }
                transaction.show(accountFragment);
                accountFragment.refresh();

                break;
            case 3:
                if (investFragment == null) {

                    investFragment = new InvestFragment();

                    if (bundle != null) {
                        investFragment.setArguments(bundle);
                    }
                    transaction.add(R.id.fl_main_container, investFragment, "" + tab);
                }

                transaction.show(investFragment);
                investFragment.refresh();

                break;
            default:
                break;
        }
    }

    /**
     * 未登录时检查登录状态
     */
    private void checkLogin() {
        if (!CfpApplication.getInstance().getSessionManager().isLoggedIn()) {
            ActivityCallback callback = new ActivityCallback<>(this, new LoginCheckCallback(this));
            callback.setCancelable(false);
            ApiRequest.checkLogin(this, callback);
        }
    }

    /**
     * Must run before the first switchTab, because updateTabState dereferences these three views.
     */
    private void bindTabs() {
        homeTab1 = (TextView) findViewById(R.id.tab_home1);
        homeTab1.setOnClickListener(tabClickListener);
        homeTab2 = (TextView) findViewById(R.id.tab_home2);
        homeTab2.setOnClickListener(tabClickListener);
        homeTab3 = (TextView) findViewById(R.id.tab_home3);
        homeTab3.setOnClickListener(tabClickListener);
    }

    private synchronized void updateTabState() {
        switch (currentTab) {
            case 1:
                homeTab1.setSelected(true);
                homeTab2.setSelected(false);
                homeTab3.setSelected(false);
                break;
            case 2:
                homeTab2.setSelected(true);
                homeTab1.setSelected(false);
                homeTab3.setSelected(false);
                break;
            case 3:
                homeTab3.setSelected(true);
                homeTab1.setSelected(false);
                homeTab2.setSelected(false);
                break;
            default:
                homeTab1.setSelected(true);
                homeTab2.setSelected(false);
                homeTab3.setSelected(false);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {

        // Swipe-back is disabled on this screen.
        setSwipeBackEnable(false); //禁止滑动后退
        bindTabs();
        switchTab(1, null);

        // Home data is requested after tab 1 is shown, with a callback that cannot be cancelled.
        ActivityCallback callback = new ActivityCallback<>(this, new InitCallback(this));
        callback.setCancelable(false);
        ApiRequest.loadHomeData(this, callback);
    }

    @Override
    protected void initData() {
        checkLogin();
    }


    @Subscribe
    public void investShowMyAccount(InvestShowAccountEvent event) {
        switchTab(2, null);
    }

    @Subscribe
    public void loginSucc(LoginEvent event) {
        // Only code 10 refreshes, and only the invest or account tab when it is current; home is
        // not refreshed.
        if (event.getCode() == 10) {
            if (currentTab == 3) {
                investFragment.refresh();
            }
            if (currentTab == 2) {
                accountFragment.refresh();
            }
        }
    }


    /**
     * Written by the Timer thread and read on the UI thread, hence volatile.
     */
    volatile boolean exitArmed = false;

    /**
     * 后退按钮处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press arms the exit and shows a toast; the timer disarms it after 2000 ms
            // and cancels its own thread.
            if (!exitArmed) {
                exitArmed = true;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                final Timer exitTimer = new Timer();
                exitTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        exitArmed = false;
                        exitTimer.cancel();
                    }
                }, 2000);
            } else {
                // A second press while armed clears the trackers and click state, finishes every
                // activity and kills the process.
                ActivityTracker.getInstance().clear();
                ClickEventManager.getInstance().clear();
                ExitHelper.finishAll();
                Process.killProcess(Process.myPid());
            }
        }
        // super.onKeyDown is never called, so Activity's own key handling does not run from here.
        return false;
    }

    @Subscribe
    public void onRecharged(RechargeEvent evt) {
        LogUtils.log("EventRecharged", "EventRecharged");
        // Refreshes the account tab only when it is the current tab.
        if (currentTab == 2) {
            accountFragment.refresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User data is refreshed only once the session is ready; context holds this activity.
        if (CfpApplication.getInstance().getSessionReady()) {
            CfpApplication.getInstance().getSessionManager().refreshUser(((BaseActivity) context), false);
        }
        // Each resume on the account tab refreshes it.
        if (currentTab == 2) {
            accountFragment.refresh();
        }
    }
}
