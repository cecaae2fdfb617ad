/*
 * Hosts six transaction tabs (all, recharge, draw, invest, income, redeem) that share one
 * container and each show a CashDetailFragment. showTab is the single entry point: it stores the
 * index in the static currentTab, hides every added fragment, then shows the chosen one or creates
 * it on first use, all in one FragmentTransaction. After the commit it redraws the tab headers
 * from currentTab. Fragments are kept in fields once created, so switching back reuses the same
 * instance. initViews must run initTabViews before the first showTab, because updateTabState
 * touches the header views.
 */
package com.dalberix.cfp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.fragment.BaseFragment;
import com.dalberix.cfp.ui.fragment.CashDetailFragment;
import com.dalberix.cfp.ui.view.TitleBarLayout;

/**
 *
 * 全部资产详情界面
 */
public class CashDetailsActivity extends BaseActivity {


	/**
	 * Static, so the last selected index is shared by every instance of this activity and outlives
	 * any one of them. Values 1 to 6 map to the six tabs; anything else is treated as tab 1.
	 */
	public static int currentTab = 1; // currentTab of tab

	private TextView allText;
	private TextView rechargeText;
	private TextView drawText;
	private TextView investText;
	private TextView incomeText;
	private TextView redeemText;
	
	

	private View allIndicator;
	private View rechargeIndicator;
	private View drawIndicator;
	private View investIndicator;
	private View incomeIndicator;
	private View redeemIndicator;
	
	private RelativeLayout allLayout;
	private RelativeLayout rechargeLayout;
	private RelativeLayout drawLayout;
	private RelativeLayout investLayout;
	private RelativeLayout incomeLayout;
	private RelativeLayout   redeemLayout;
	private View.OnClickListener clickListener=new CashDetailsTabClickListener(this);

	private BaseFragment allFragment;
	private BaseFragment rechargeFragment;
	private BaseFragment drawFragment;
	private BaseFragment investFragment;
	private BaseFragment incomeFragment;
	private BaseFragment redeemFragment;

	/**
	 * Switches to tab idx and passes bundle to the fragment only if that fragment has to be
	 * created. Example: showTab(3, b) sets currentTab to 3, hides whichever fragments are already
	 * added, adds or shows drawFragment, commits, then marks the draw header selected.
	 */
	private void showTab(int idx, Bundle bundle) {
		currentTab = idx;

		FragmentTransaction fragmentTransaction=beginFragmentTransaction();

		// Hiding every added fragment before showing one keeps a single fragment visible in the
		// shared container.
		hideFragments(fragmentTransaction);
		switch (idx) {
		case 1: {
			showFragment(fragmentTransaction, bundle, 1);
		}
			break;
		case 2: {
			showFragment(fragmentTransaction, bundle, 2);
		}
			break;
		case 3: {
			showFragment(fragmentTransaction, bundle, 3);
		}
			break;
		case 4: {
			showFragment(fragmentTransaction, bundle, 4);
		}
			break;
		case 5: {
			showFragment(fragmentTransaction, bundle, 5);
		}
		break;
		case 6: {
			showFragment(fragmentTransaction,bundle,6);
		}
		break;
		// An out-of-range index shows tab 1, matching the default in updateTabState, while
		// currentTab still holds the out-of-range value.
		default: {
			showFragment(fragmentTransaction, bundle, 1);
		}
		}

		// updateTabState runs after the commit and reads currentTab, which was set at the top of
		// this method.
		fragmentTransaction.commit();
		updateTabState();
	}

	
	/**
	 * Only fragments that exist and are attached get hidden. A fragment not yet created is
	 * skipped, so the first call, with every field null, adds nothing to the transaction.
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction) {
		if (allFragment != null)
			if (allFragment.isAdded())
				fragmentTransaction.hide(allFragment);

		if (rechargeFragment != null)
			if (rechargeFragment.isAdded())
				fragmentTransaction.hide(rechargeFragment);

		if (drawFragment != null)
			if (drawFragment.isAdded())
				fragmentTransaction.hide(drawFragment);

		if (investFragment != null)
			if (investFragment.isAdded())
				fragmentTransaction.hide(investFragment);
		if (incomeFragment!=null){
			if (incomeFragment.isAdded())
				fragmentTransaction.hide(incomeFragment);
		}
		if(redeemFragment!=null){
			if(redeemFragment.isAdded())
				fragmentTransaction.hide(redeemFragment);
		}
	}

	/**
	 * Each case creates its fragment once and applies the bundle only at that creation. It adds
	 * the fragment to cash_main_container, tagged with the index as a string such as "3", then
	 * shows it and calls onTabSelected on every selection. A bundle given on a later selection is
	 * ignored because the fragment already exists. Unknown indices do nothing here.
	 */
	private void showFragment(FragmentTransaction fragmentTransaction, Bundle bundle,
			int idx) {
		switch (idx) {
		case 1: {
			if (allFragment == null) {
				allFragment = new CashDetailFragment(); //现金子页详情界面
                if(bundle!=null)
                	allFragment.setArguments(bundle);
				fragmentTransaction.add(R.id.cash_main_container, allFragment,
						"" + idx); // 在容器中生成当前Fragment
			}
			fragmentTransaction.show(allFragment); // 把当前的Fragment显示出来
			// Called on every selection, including the first, after show is queued but before the
			// transaction is committed.
			allFragment.onTabSelected();
		}
			break;
		case 2: {
			if (rechargeFragment == null) {
				rechargeFragment = new CashDetailFragment();
                if(bundle!=null)
                	rechargeFragment.setArguments(bundle);
				fragmentTransaction.add(R.id.cash_main_container, rechargeFragment,
						"" + idx);
			}
			fragmentTransaction.show(rechargeFragment);
			rechargeFragment.onTabSelected();
		}
			break;
		case 3: {
			if (drawFragment == null) {
				drawFragment = new CashDetailFragment();
                if(bundle!=null)
                	drawFragment.setArguments(bundle);
				fragmentTransaction.add(R.id.cash_main_container, drawFragment, "" + idx);
			}
			fragmentTransaction.show(drawFragment);
			drawFragment.onTabSelected();
		}
			break;
		case 4: {
			if (investFragment == null) {
				investFragment = new CashDetailFragment();
                if(bundle!=null)
                	investFragment.setArguments(bundle);
				fragmentTransaction.add(R.id.cash_main_container, investFragment,
						"" + idx);
			}
			fragmentTransaction.show(investFragment);
			investFragment.onTabSelected();
		}
			break;
		case 5: {
			if (incomeFragment == null) {
				incomeFragment = new CashDetailFragment();
                   if(bundle!=null)
                	   incomeFragment.setArguments(bundle);
				fragmentTransaction.add(R.id.cash_main_container, incomeFragment, "" + idx);
			}
			fragmentTransaction.show(incomeFragment);
			incomeFragment.onTabSelected();
		}
		break;
		case 6: {
			if (redeemFragment == null) {
				redeemFragment = new CashDetailFragment();
				if(bundle!=null)
					redeemFragment.setArguments(bundle);
				fragmentTransaction.add(R.id.cash_main_container, redeemFragment, "" + idx);
			}
			fragmentTransaction.show(redeemFragment);
			redeemFragment.onTabSelected();
		}
		break;
		default:
			break;
		}
	}


	


  
	/**
	 * Looks up the title bar, the six clickable header layouts, their labels and their indicator
	 * views; these fields must be set before updateTabState or resetTabs run.
	 */
	private void initTabViews() {
		TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar_cash_detail);
		titleBar.setTitleBarListener(new CashDetailsTitleBarListener(this));
		allLayout=(RelativeLayout)findViewById(R.id.rl_cash_all);
		allLayout.setOnClickListener(clickListener);
		rechargeLayout=(RelativeLayout)findViewById(R.id.rl_cash_recharge);
		rechargeLayout.setOnClickListener(clickListener);
		drawLayout=(RelativeLayout)findViewById(R.id.rl_cash_draw);
		drawLayout.setOnClickListener(clickListener);
		investLayout=(RelativeLayout)findViewById(R.id.rl_cash_invest);
		investLayout.setOnClickListener(clickListener);
		incomeLayout=(RelativeLayout)findViewById(R.id.rl_cash_income);
		incomeLayout.setOnClickListener(clickListener);
		redeemLayout=(RelativeLayout)findViewById(R.id.rl_cash_redeem);
		redeemLayout.setOnClickListener(clickListener);

		allText=(TextView)findViewById(R.id.tv_cash_all);
		rechargeText=(TextView)findViewById(R.id.tv_cash_recharge);
		drawText=(TextView)findViewById(R.id.tv_cash_draw);
		investText=(TextView)findViewById(R.id.tv_cash_invest);
		incomeText=(TextView)findViewById(R.id.tv_cash_income);
		redeemText=(TextView)findViewById(R.id.tv_cash_redeem);
		allIndicator=findViewById(R.id.view_cash_all);
		rechargeIndicator=findViewById(R.id.view_cash_recharge);
		drawIndicator=findViewById(R.id.view_cash_draw);
		investIndicator=findViewById(R.id.view_cash_invest);
		incomeIndicator=findViewById(R.id.view_cash_income);
		redeemIndicator=findViewById(R.id.view_cash_redeem);
	}

	/**
	 * Each case clears every header first, then selects the label and shows the indicator for
	 * currentTab.
	 */
	private void updateTabState() {
		switch (currentTab) {
		case 1:
			resetTabs();
			allText.setSelected(true);
			allIndicator.setVisibility(View.VISIBLE);
			break;
		case 2:
			resetTabs();
			rechargeText.setSelected(true);
			rechargeIndicator.setVisibility(View.VISIBLE);
			break;
		case 3:
			resetTabs();
			drawText.setSelected(true);
			drawIndicator.setVisibility(View.VISIBLE);
			break;
		case 4:
			resetTabs();
			investText.setSelected(true);
			investIndicator.setVisibility(View.VISIBLE);
			break;
		case 5:
			resetTabs();
			incomeText.setSelected(true);
			incomeIndicator.setVisibility(View.VISIBLE);
			break;
		case 6:
			resetTabs();
			redeemText.setSelected(true);
			redeemIndicator.setVisibility(View.VISIBLE);
			break;
		default:
			resetTabs();
			allText.setSelected(true);
			allIndicator.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Indicators are set to INVISIBLE rather than GONE, so each header keeps its space in the
	 * layout.
	 */
	private void resetTabs() {
		allText.setSelected(false);
		rechargeText.setSelected(false);
		drawText.setSelected(false);
		investText.setSelected(false);
		incomeText.setSelected(false);
		redeemText.setSelected(false);

		allIndicator.setVisibility(View.INVISIBLE);
		rechargeIndicator.setVisibility(View.INVISIBLE);
		investIndicator.setVisibility(View.INVISIBLE);
		incomeIndicator.setVisibility(View.INVISIBLE);
		redeemIndicator.setVisibility(View.INVISIBLE);
		drawIndicator.setVisibility(View.INVISIBLE);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cash_details;
	}

	@Override
	protected void initViews() {
		initTabViews();

		// Only tab 1 receives this bundle with type "all", since showTab applies a bundle only
		// when a fragment is first created.
		Bundle bundle = new Bundle();
		bundle.putString("type", "all");

		showTab(1, bundle);
	}

	@Override
	protected void initData() {

	}


}
