/*
 * Screen that shows two lists of ensure data, a version label and a tap-to-call contact row. Setup
 * builds the cache and a silent request callback, starts a network request, and then paints
 * whatever is cached. A successful response comes back through EnsureCallback, which updates the
 * cache and redraws the lists. showEnsure creates each list adapter once and afterwards only swaps
 * its data, and refresh repeats the cache-then-network sequence.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.cache.CacheStore;
import com.dalberix.cfp.entity.Home.EnsureBean;
import com.dalberix.cfp.ui.adapter.EnsureActionAdapter;
import com.dalberix.cfp.ui.adapter.EnsureAdapter;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.RequestApi;
import com.dalberix.cfp.ui.widgit.pullableview.PullToRefreshLayout;
import com.dalberix.library.http.result.ResBean;
import com.dalberix.library.util.AppVersionUtils;

/**
 * 保障
 */
public class EnsureFragment extends MainBaseFragment implements View.OnClickListener {
	private ListView listGroup1 = null;    //listview：上半部分
	private EnsureAdapter group1Adapter;    //adpter:上半部分
	private ListView listGroup2 = null;    //listview：下半部分
	private EnsureActionAdapter group2Adapter;    //adpter:下半部分
	/**
	 * Package-private so EnsureCallback can save responses here; it is null until initView creates
	 * it.
	 */
	CacheStore ensureRepo = null;    //缓存
	private LinearLayout contractPhoneLayout = null;//联系我们
	private BaseHttpCallback requestHelper = null;

	/**
	 * 加载布局文件
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home3_ensure;
	}

	/**
	 * 初始化视图
	 */
	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		ensureRepo = new CacheStore(getActivity());    //配置获取上下文

		final PullToRefreshLayout pullView = (PullToRefreshLayout) view.findViewById(R.id.pull_view_home1);//得到id

		pullView.setFakePullup(true);
		pullView.setFakePullDown(true);

		// This has to exist before requestEnsureList is called below; loading display is switched
		// off so reloads stay quiet.
		requestHelper = new BaseHttpCallback<EnsureBean>(getBaseActivity(), new EnsureCallback(this));
		requestHelper.setShowLoading(false);

		listGroup1 = (ListView) view.findViewById(R.id.list_ensure_group1);    //listview获取id,上半部分
		listGroup2 = (ListView) view.findViewById(R.id.list_ensure_group2);    //listview获取id,下半部分
		contractPhoneLayout = (LinearLayout) view.findViewById(R.id.ll_contract_phone);//获取id
		contractPhoneLayout.setOnClickListener(this);//点击事件

		// Sent before the cached copy is read; whichever reaches showEnsure last decides what
		// stays on screen.
		requestEnsureList();    //发送请求
		String versionName = null;

		try {
			versionName = AppVersionUtils.getVersionName(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure reading the version falls back to the fixed label 1.0.0.
			versionName = "1.0.0";
		}

		TextView versionTxt = (TextView) view.findViewById(R.id.txt_version_code);//获取id
		versionTxt.setText(versionName);

		loadEnsureData();    //加载数据
	}

	/**
	 * 加载数据
	 */
	private void loadEnsureData() {
		ResBean<EnsureBean> res = ensureRepo.getEnsure();    //读取缓存

		// When the cache yields null nothing is drawn, and the lists wait for the network
		// response.
		if (res != null) {
			showEnsure(res.getT());
		}
	}

	/**
	 * @param data 数据
	 */
	void showEnsure(EnsureBean data) {
		//如果上半部分adapter为空
		if (group1Adapter == null) {
			// Each adapter is created on the first call. Later calls reuse it with the new data.
			group1Adapter = new EnsureAdapter(getBaseActivity(), data.group1);    //实例化adapter
			listGroup1.setAdapter(group1Adapter);    //为control设置adapter
			listGroup1.setOnItemClickListener(group1Adapter);    //点击事件
		} else {
			//否则notify
			group1Adapter.setData(data.group1);
		}

		// data must be non-null, since data.group1 and data.group2 are read without any check.
		if (group2Adapter == null) {
			group2Adapter = new EnsureActionAdapter(getBaseActivity(), data.group2);    //实例化adapter
			listGroup2.setOnItemClickListener(group2Adapter);    //点击事件
			listGroup2.setAdapter(group2Adapter);    //为control设置adapter
		} else {
			//否则重新设置adapter
			group2Adapter.setData(data.group2);
		}
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {

	}

	/**
	 * 刷新
	 */
	@Override
	public void refresh() {
		// Does nothing while activity is null; otherwise it redraws from the cache first, then
		// asks the server again.
		if (activity != null) {
			loadEnsureData();        //加载数据
			requestEnsureList();    //发送请求
		}
	}

	/**
	 * 请求数据
	 */
	private void requestEnsureList() {
		RequestApi.loadEnsure(getBaseActivity(), requestHelper);    //请求得到数据
	}

	/**
	 * 恢复
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 点击
	 */
	@Override
	public void onClick(View v) {
		// Only the contact row is handled; clicks from any other id fall through and do nothing.
		switch (v.getId()) {
			case R.id.ll_contract_phone:
				getBaseActivity().callPhone(getString(R.string.contract_phone), null);
				break;
		}
	}
}
