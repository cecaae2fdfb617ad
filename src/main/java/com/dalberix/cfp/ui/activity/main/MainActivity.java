/*
 * Hosts four bottom tabs, each backed by a fragment created on first use and then shown or hidden
 * in one container. initView wires the tabs, starts a version check, may start the gesture lock
 * screen, and opens the tab named by INTENT_TYPE. initData sends a device report unless one was
 * stored for today. @Subscribe handlers and onResume refresh the open tab and refetch user auth,
 * which decides through refreshVipTab whether the VIP tab shows. Back pressed twice within two
 * seconds kills the process.
 */
package com.dalberix.cfp.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.session.ActivityRegistry;
import com.dalberix.cfp.session.ActivityStack;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.login.LoginLockActivity;
import com.dalberix.cfp.ui.activity.main.home.AccountHomeFragment;
import com.dalberix.cfp.ui.activity.main.home.EnsureFragment;
import com.dalberix.cfp.ui.activity.main.home.HomeFragment;
import com.dalberix.cfp.ui.activity.main.home.LiveFragment;
import com.dalberix.cfp.ui.activity.main.home.MainBaseFragment;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.RetryListener;
import com.dalberix.cfp.ui.util.RequestApi;
import com.dalberix.cfp.ui.holder.CountHolder;
import com.dalberix.cfp.ui.holder.CountValueHolder;
import com.dalberix.cfp.ui.holder.FlagHolder;
import com.dalberix.cfp.ui.util.holder.MyTabChangeHolder;
import com.dalberix.cfp.ui.util.holder.ReqAuthHolder;
import com.dalberix.cfp.ui.util.holder.ShowMyAccountHolder;
import com.dalberix.cfp.ui.view.RedPotTextView;
import com.dalberix.library.util.DateUtils;
import com.dalberix.library.util.GestureUtils;
import com.dalberix.library.util.LogUtils;
import com.dalberix.library.util.SharedPrefsUtils;
import com.dalberix.library.util.TextHelper;

import java.util.Date;

public class MainActivity extends BaseActivity {

	/**
	 * tabHome1 to tabHome3 map to tab numbers 1 to 3 and tabHomeVip to 4 in switchTab and
	 * updateTabSelection.
	 */
	private TextView tabHome1;
	private RedPotTextView tabHome2;
	private TextView tabHome3;
	private TextView tabHomeVip;

	/**
	 * An empty or unrecognised value selects tab 1.
	 */
	private String intentType ="";

	/**
	 * Tab number currently shown; onResume and the event handlers read it to pick the fragment to
	 * refresh.
	 */
	private int currentTab = 1;
	/**
	 * Stays true until the VIP tab has been opened automatically once. After that, refreshVipTab
	 * only shows or hides it.
	 */
	private boolean vipTabPending = true;


	/**
	 * Kept once created, so each fragment only ever gets the bundle from its first switch.
	 */
	private MainBaseFragment tab1Fragment, tab2Fragment, tab3Fragment, tab4Fragment;

	private View.OnClickListener tabClickListener = new TabClickListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void initView() {
		intentType = getIntent().getStringExtra("INTENT_TYPE");

		setSwipeBackEnable(false);
		initTabs();

		// Any exception from clearing cookies is caught so the screen still opens.
		try {
			CfpApp.getInstance().clearWebCookies(this);
		} catch (Exception e) {

		}
		// Runs without a loading indicator; VersionCheckCallback opens the update dialog for
		// upgrade 1 or 2.
		final BaseHttpCallback caller1 = new BaseHttpCallback<>(MainActivity.this, new VersionCheckCallback(MainActivity.this));
		caller1.setShowLoading(false);
		RequestApi.loadVersionConf(MainActivity.this, caller1);

		// Requires gesture login enabled for the stored login name, a non-empty saved pattern and
		// a logged-in user; the lock screen gets the extra current=resume.
		if(GestureUtils.isGestureEnabled(context,CfpApp.getInstance().getUserManager().getLogonName()) &&
				GestureUtils.getGesturePassword(context,CfpApp.getInstance().getUserManager().getLogonName()).length > 0 &&
				CfpApp.getInstance().isLoggedIn() && GestureUtils.isGestureEnabled(this, CfpApp.getInstance().getUserManager().getLogonName())){
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), LoginLockActivity.class);
			intent.putExtra("current","resume");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}

		// Only INTENT_HOME2 and INTENT_HOME3 move away from tab 1.
		if (TextHelper.isEmpty(intentType)){
			switchTab(1, null);
		}else {
			if(intentType.equals("INTENT_HOME1")) {
				switchTab(1, null);
			}else if(intentType.equals("INTENT_HOME2")) {
				switchTab(2, null);
			}else if(intentType.equals("INTENT_HOME3")) {
				switchTab(3, null);
			}else{
				switchTab(1, null);
			}
		}
	}

	/**
	 * 判断今天是否还需要上报给服务器
	 */
	private boolean shouldReportToday(){
		boolean report = true;
		Long reportTime = SharedPrefsUtils.getLong(MainActivity.this, "REPORT_TIME");
		// A stored value of 0 or less leaves the result true. Otherwise both times are formatted
		// with DateUtils.DATE_FORMAT and compared as strings: equal strings give 0 and skip
		// reporting, while a stored string sorting below today's means a report is due.
		if(reportTime > 0){
			Long nowTime = System.currentTimeMillis();
			String nowDate = DateUtils.DATE_FORMAT.format(new Date(nowTime));
			String reportDate = DateUtils.DATE_FORMAT.format(new Date(reportTime));
			if (reportDate.compareTo(nowDate) >= 0) {
				report = false;
			}
		}
		return report;
	}

	/**
	 * ReportTimeCallback calls this after a successful response, so a failed request keeps the old
	 * time and a later initData tries again.
	 */
	void saveReportTime(Long time){
		SharedPrefsUtils.putLong(MainActivity.this, "REPORT_TIME", time);
	}

	private void reportTimeIfNeeded(){
		if(shouldReportToday()) {
			final BaseHttpCallback caller1 = new BaseHttpCallback<>(MainActivity.this, new ReportTimeCallback(this));
			caller1.setShowLoading(false);
			RequestApi.submitDeviceInfo(MainActivity.this, caller1);
		}
	}

	private void initTabs(){
		tabHome1 = (TextView) findViewById(R.id.tab_home1);
		tabHome1.setOnClickListener(tabClickListener);
		tabHome2 = (RedPotTextView) findViewById(R.id.tab_home2);
		tabHome2.setOnClickListener(tabClickListener);

		refreshAccountTabRedPot();

		tabHome3 = (TextView) findViewById(R.id.tab_home3);
		tabHome3.setOnClickListener(tabClickListener);
		tabHomeVip = (TextView) findViewById(R.id.tab_home_vip);
		tabHomeVip.setOnClickListener(tabClickListener);

	}


	/**
	 * The red dot shows until the NEW_V_FAMILY_ALTER preference is true; an unset preference reads
	 * as false, so the dot shows.
	 */
	public void refreshAccountTabRedPot(){
		if (!SharedPrefsUtils.getBoolean(context, "NEW_V_FAMILY_ALTER", false)) {
			tabHome2.setRedPotOffset(12, 14);
			tabHome2.setRedPotVisible(true);
			tabHome2.invalidate();

		}else{
			tabHome2.setRedPotVisible(false);
			tabHome2.invalidate();
		}
	}

	/**
	 * Marks one tab view as selected from currentTab; values outside 1 to 4 select tab 1.
	 */
	synchronized private void updateTabSelection() {
		switch (currentTab) {
			case 1:
				tabHome1.setSelected(true);
				tabHome2.setSelected(false);
				tabHome3.setSelected(false);
				tabHomeVip.setSelected(false);
				break;
			case 2:
				tabHome2.setSelected(true);
				tabHome1.setSelected(false);
				tabHome3.setSelected(false);
				tabHomeVip.setSelected(false);
				break;
			case 3:
				tabHome3.setSelected(true);
				tabHome1.setSelected(false);
				tabHome2.setSelected(false);
				tabHomeVip.setSelected(false);
				break;
			case 4:
				tabHomeVip.setSelected(true);
				tabHome3.setSelected(false);
				tabHome1.setSelected(false);
				tabHome2.setSelected(false);
				break;
			default:
				tabHome1.setSelected(true);
				tabHome2.setSelected(false);
				tabHome3.setSelected(false);
				tabHomeVip.setSelected(false);
				break;
		}
	}

	// 切换失败时回到第一个tab
	synchronized void switchTab(int tab, Bundle bundle) {
		// currentTab is set before showing. On any exception the fallback shows tab 1's fragment
		// and marks tab 1 as the current tab.
		currentTab = tab;
		try {
			// An unknown number such as switchTab(7, null) shows tab 1's fragment while currentTab
			// stays 7, and updateTabSelection's default then selects tab 1 too.
			switch(tab) {
				case 1: {
					showFragment(bundle, 1);
					break;
				}
				case 2: {
					showFragment(bundle, 2);
					break;
				}
				case 3: {
					showFragment(bundle, 3);
					break;
				}
				case 4: {
					showFragment(bundle, 4);
					break;
				}
				default: {
					showFragment(bundle, 1);
				}
			}
			updateTabSelection();
		} catch (Exception e) {
			currentTab = 1;
			// This fallback sits outside the try, so an exception here reaches the caller.
			showFragment(bundle, 1);
			updateTabSelection();
		}
	}

	/**
	 * Only fragments that already exist and are added are hidden. A tab never opened is
	 * skipped.
	 */
	synchronized private void hideFragments(FragmentTransaction transaction) {
		if (tab1Fragment != null && tab1Fragment.isAdded()) {
			transaction.hide(tab1Fragment);
		}
		if (tab2Fragment != null && tab2Fragment.isAdded()) {
			transaction.hide(tab2Fragment);
		}
		if (tab3Fragment != null && tab3Fragment.isAdded()) {
			transaction.hide(tab3Fragment);
		}
		if (tab4Fragment != null && tab4Fragment.isAdded()) {
			transaction.hide(tab4Fragment);
		}
	}

	/**
	 * Builds one transaction: hides each added tab fragment, then adds the requested one to
	 * fl_main_container under tag "1" to "4" or shows the existing instance, and commits.
	 * refresh() runs before the commit, and numbers outside 1 to 4 only hide.
	 */
	synchronized private void showFragment(Bundle bundle, int tab) {
		FragmentTransaction transaction = beginFragmentTransaction();
		hideFragments(transaction);
		switch (tab) {
			case 1: {
				if (tab1Fragment == null) {
					tab1Fragment = new HomeFragment();
					if (bundle != null) {
						tab1Fragment.setArguments(bundle);
					}
					transaction.add(R.id.fl_main_container, tab1Fragment ,tab+"");
				} else {
					transaction.show(tab1Fragment);
				}
				tab1Fragment.refresh();
				break;
			}

			case 2: {
				if (tab2Fragment == null) {
					tab2Fragment = new AccountHomeFragment();
					if (bundle != null) {
						tab2Fragment.setArguments(bundle);
					}
					transaction.add(R.id.fl_main_container, tab2Fragment,tab+"");
				} else {
					transaction.show(tab2Fragment);
				}
				tab2Fragment.refresh();
				break;
			}
			case 3: {
				if (tab3Fragment == null) {
					tab3Fragment = new EnsureFragment();
					if (bundle != null) {
						tab3Fragment.setArguments(bundle);
					}
					transaction.add(R.id.fl_main_container, tab3Fragment ,tab+"");
				} else {
					transaction.show(tab3Fragment);
				}
				tab3Fragment.refresh();
				break;
			}
			case 4: {
				if (tab4Fragment == null) {
					tab4Fragment = new LiveFragment();
					if (bundle != null) {
						tab4Fragment.setArguments(bundle);
					}
					transaction.add(R.id.fl_main_container, tab4Fragment ,tab+"");
				} else {
					transaction.show(tab4Fragment);
				}
				tab4Fragment.refresh();
				break;
			}
			default:
				break;
		}
		transaction.commit();
	}

	@Override
	protected void initData() {
		reportTimeIfNeeded();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			handleBackPress();
		}

		return false;
	}

	/**
	 * Set by the first back press and cleared by BackPressResetTask on the timer thread two
	 * seconds later; volatile so the main thread sees that write.
	 */
	volatile boolean backPressPending = false;

	private void handleBackPress() {
		if (!backPressPending) {
			backPressPending = true;
			Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
			// A new Timer on each first press; its task cancels that timer once the flag is reset.
			java.util.Timer timer = new java.util.Timer();
			timer.schedule(new BackPressResetTask(this, timer), 2000);
		} else {
			// Second press within the window: analytics is told the process ends, tracked
			// activities are finished, dispatcher callbacks cleared, then the process is killed.
			com.umeng.analytics.MobclickAgent.onKillProcess(this);
			ActivityStack.getInstance().finishAll();
			CallbackDispatcher.getInstance().clearCallbacks();
			ActivityRegistry.finishAllRegistered();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

 /*
	 * 我的投资入口
	 */
	@Subscribe
	public void investShowMyAccount(ShowMyAccountHolder event) {
		// Opens the account tab with no login check, unlike a tab click.
		switchTab(2, null);
	}

	/**
	 * Passed to fetchUserAuth so its onRetry runs refreshVipTab after the auth request.
	 */
	RetryListener loginStateListener = new VipTabRefreshListener(this);

	@Override
	protected void onResume() {
		super.onResume();
		// When logged in, loginStateListener runs refreshVipTab after the auth request. When
		// logged out, it runs at once.
		if (CfpApp.getInstance().isLoggedIn()) {
			CfpApp.getInstance().getUserManager().fetchUserAuth((BaseActivity) context, false, loginStateListener);
		}else{
			refreshVipTab();
		}
		// The account tab is refreshed on every resume while it is open.
		if(currentTab == 2) {
			tab2Fragment.refresh();
		}
	}

	// 成功登录恢复
	@Subscribe
	public void loginSucc(CountHolder event) {
		// Only count 10, as RegisterLoginCallback posts, is treated as a login.
		if(event.getCount() == 10) {
			CfpApp.getInstance().getUserManager().fetchUserAuth( MainActivity.this, false, loginStateListener);
			if (currentTab == 3) {
				tab3Fragment.refresh();
			}
			if(currentTab == 2) {
				tab2Fragment.refresh();
			}
		}
	}


	/**
	 * A VIP user sees the VIP tab and is switched to it only the first time; for others it is
	 * hidden and vipTabPending stays true, so a later upgrade still opens it once.
	 */
	public void refreshVipTab(){
		if(isVipUser()) {
			tabHomeVip.setVisibility(View.VISIBLE);
			if(vipTabPending) {
				switchTab(4,null);
				vipTabPending = false;
			}
		}else{
			tabHomeVip.setVisibility(View.GONE);
		}
	}

	/**
	 * No auth data, or any exception reading it, counts as not VIP.
	 */
	private boolean isVipUser(){
		boolean vipUser = false;
		try{
			UserAuthBean authBean = CfpApp.getInstance().getUserManager().getUserAuth();
			if(authBean != null){
				vipUser = authBean.isVipUser();
			}
		}catch (Exception e){

		}
		return vipUser;
	}


	//充值/回款
	@Subscribe
	public void onRecharged(FlagHolder info) {
		LogUtils.logDebugWithTag("EventRecharged", "EventRecharged");
		if(currentTab == 2) {
			tab2Fragment.refresh();
		}
	}

	//充值
	@Subscribe
	public void onRechargeed(CountValueHolder info) {
		// Count 3 with a VIP user jumps to the VIP tab; other counts are ignored.
		if(info.getCount() == 3 && isVipUser()) {
			switchTab(4,null);
		}
	}

	//重新获取auth
	@Subscribe
	public void reReqAuth(ReqAuthHolder info) {
		// The auth result then rechecks VIP tab visibility through loginStateListener.
		CfpApp.getInstance().getUserManager().fetchUserAuth(MainActivity.this, false, loginStateListener);
	}

	@Subscribe
	public void onMyTabChange(MyTabChangeHolder event) {
	}

	private String currentTag="";

	public void setCurrentTag(String tag){
		currentTag = tag;
	}

	public String getCurrentTag(){
		return currentTag;
	}

}
