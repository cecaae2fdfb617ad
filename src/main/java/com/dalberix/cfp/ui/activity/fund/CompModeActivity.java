/*
 * Shows a combined-mode capital summary. initView binds the views and requests the data with
 * CompCapitalCallback as the success handler, with the loading indicator turned off. bindData
 * fills two lists and a two-sided circular progress view from a CompCapitalBean. onDestroy stops
 * the progress view's animation and timer.
 */
package com.dalberix.cfp.ui.activity.fund;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.CompCapitalBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.adapter.AssetPLAdapter;
import com.dalberix.cfp.ui.adapter.CompCapitalAdapter;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.view.CompCirProgressView;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.HeightFixedListView;

public class CompModeActivity extends BaseActivity {

	TitleBarLayout titleBar;
	private HeightFixedListView configListView;
	private HeightFixedListView assetListView;
	CompCirProgressView progressView = null;
	CompCapitalBean capital = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_comp_mode;
	}

	@Override
	protected void initView() {
		configListView = (HeightFixedListView) findViewById(R.id.list_view_config);
		assetListView = (HeightFixedListView) findViewById(R.id.list_asset);
		titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(new CompModeCloseListener(this));
		progressView = (CompCirProgressView)findViewById(R.id.comp_cir_prog);
		requestCompCapital();
	}

	private void requestCompCapital() {
		BaseHttpCallback callback = new BaseHttpCallback<CompCapitalBean>(this,
				new CompCapitalCallback(this));
		callback.setShowLoading(false);
		com.dalberix.cfp.ui.util.RequestApi.loadCompCapital(this, callback);
	}

	/**
	 * bean, its simu and its huobi are dereferenced without checks, so they must be non-null. Each
	 * adapter is also its list's item click listener. simu fills the left side and huobi the
	 * right, with "%" appended, so 40 shows as "40%". The animation runs to the simu percent only.
	 */
	void bindData(CompCapitalBean bean) {
		CompCapitalAdapter linkAdapter = new CompCapitalAdapter(this,
				bean.link_list);
		configListView.setAdapter(linkAdapter);
		configListView.setOnItemClickListener(linkAdapter);
		AssetPLAdapter assetAdapter = new AssetPLAdapter(this, bean.assetList);
		assetListView.setAdapter(assetAdapter);
		assetListView.setOnItemClickListener(assetAdapter);
		
		progressView.setLeftRate(bean.simu.getPercent() + "%");
		progressView.setLeftTitle(bean.simu.title);
		progressView.setLeftDesc(bean.simu.desc);
		
		progressView.setRightRate(bean.huobi.getPercent() + "%");
		progressView.setRightTitle(bean.huobi.title);
		progressView.setRightDesc(bean.huobi.desc);
		progressView.animateProgress(bean.simu.getPercent());
	}

	@Override
	protected void initData() {

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards against a view that was never bound. Stopping the animation and the timer keeps
		// them from running after the screen is gone.
		if (progressView != null) {
			progressView.cancelAnimation();
			progressView.stopTimer();
		}
	}
	
}
