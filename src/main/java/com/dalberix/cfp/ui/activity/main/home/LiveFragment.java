/*
 * Paged list screen that fetches 10 items per page into a list under a pull-to-refresh layout.
 * Pull-down, every resume and refresh reload page 1, while pull-up advances pageIndex and loads
 * the next page. LiveDataCallback reads this fragment's package-private fields to decide whether
 * to replace or append rows, and the error callback steps pageIndex back on failure. Only refresh
 * also requires a non-null activity, a login and a network.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.Home.HomeDqBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.adapter.HomeDqAdapter;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.PageLoadErrorCallback;
import com.dalberix.cfp.ui.util.RequestApi;
import com.dalberix.cfp.ui.widgit.pullableview.PullToRefreshLayout;
import com.dalberix.library.util.NetworkUtils;

import java.util.List;

/**
 * 分页列表
 */
public class LiveFragment extends MainBaseFragment {
	ListView listView;
	HomeDqAdapter adapter = null;
	BaseHttpCallback requester = null;
	/**
	 * Page most recently requested; LiveDataCallback clears the list when it is 1.
	 */
	int pageIndex = 1;
	PullToRefreshLayout refreshLayout;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home_live;
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		listView = (ListView) view.findViewById(R.id.list_p_view);
		refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pull2layout);
		refreshLayout.setOnRefreshListener(new PullRefreshListener());
		// Must run after refreshLayout is looked up, because the error callback is handed the
		// layout when it is created.
		initRequester();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads from page 1, as the pull-down does.
		pageIndex = 1;
		loadPage(pageIndex);
	}

	@Override
	protected void initData() {

	}

	private class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			pageIndex = 1;
			loadPage(pageIndex);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// 加载下一页; the error callback set in initRequester steps the page back when
			// the request fails.
			loadPage(++pageIndex);
		}
	}

	private void initRequester(){
		// The casts assume getActivity returns a BaseActivity at this point.
		requester = new BaseHttpCallback<List<HomeDqBean>>((BaseActivity)getActivity(), new LiveDataCallback(this));
		requester.setShowLoading(false);
		requester.setErrorListener(new PageLoadErrorCallback((BaseActivity) getActivity(), refreshLayout) {
			@Override
			protected void stepBack() {
				// Never drops below 1: a failed page-1 reload leaves it at 1, and a failed page 3
				// returns it to 2 so the next pull-up asks for page 3 again.
				if (pageIndex > 1) {
					pageIndex--;
				}
			}
		});
	}

	/**
	 * The parameter shadows the field; callers pass the field after updating it.
	 */
	private void loadPage(int pageIndex) {
		RequestApi.loadPage((BaseActivity)getActivity(), pageIndex, 10, requester);
	}

	@Override
	public void refresh() {
		if( activity==null ){
			return;
		}
		// 检查登录
		if (CfpApp.getInstance().isLoggedIn()==false){
			return;
		}

		// 检查网络
		if (NetworkUtils.isActiveNetworkAvailable(activity)==false){
			return;
		}

		this.pageIndex = 1;
		loadPage(pageIndex);
	}
}
