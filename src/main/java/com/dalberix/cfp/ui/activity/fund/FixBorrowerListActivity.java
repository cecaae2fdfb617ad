/*
 * Pages through a borrower list for the ids read from the intent. loadPage asks for 20 rows per
 * page through one shared loadCallback, whose success side is FixBorrowerListCallback. Pull-down
 * reloads page 1, pull-up asks for the next page, and the error listener moves pageIndex back
 * after a failure. bindBorrower fills the header texts from one row of strings.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.adapter.BorrowerAdapter;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.PageLoadErrorCallback;
import com.dalberix.cfp.ui.util.RequestApi;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.pullableview.PullToRefreshLayout;
import com.dalberix.cfp.ui.widgit.pullableview.PullableListView;

import java.util.List;

public class FixBorrowerListActivity extends BaseActivity {
	private TitleBarLayout		titleBar;
	PullToRefreshLayout      	refreshLayout;
	PullableListView			listView;
	
	private TextView 		   nameText;
	private TextView 		   idCardText;
	private TextView 		   amountText;
	
	BorrowerAdapter	borrowerAdapter;
	TextView	emptyText = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_brorrower_list;
	}

	@Override
	protected void initView() {
		// Read before loadPage at the end of initView sends them. A missing extra yields null,
		// which replaces the field's empty-string default.
		itemId = getIntent().getStringExtra("INTENT_ITEM_ID");
		tzId = getIntent().getStringExtra("INTENT_TZID");
		titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(new FixBorrowerListCloseListener(this));
		
		nameText = (TextView)findViewById(R.id.txt_name);
		idCardText = (TextView)findViewById(R.id.txt_idcard);
		amountText = (TextView)findViewById(R.id.txt_jine);
		
		emptyText = (TextView) findViewById(R.id.txt_no_record);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_view);
		refreshLayout.setOnRefreshListener(new PullRefreshListener());
		// stepBack undoes the increment from onLoadMore, so the next pull-up asks for the same
		// page again. It never goes below 1: a failed page 3 leaves 2, and a failed refresh keeps
		// 1.
		loadCallback.setErrorListener(new PageLoadErrorCallback(this, refreshLayout) {
			@Override
			protected void stepBack() {
				if (pageIndex > 1) {
					pageIndex--;
				}
			}
		});
		listView = (PullableListView) findViewById(R.id.list_view_pull);
		
		loadPage(pageIndex);
	}
	
	

	private class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// 下拉刷新操作
			pageIndex = 1;
			loadPage(pageIndex);
		}
		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// 加载操作; the error callback set in initView steps it back when the request fails.
			loadPage(++ pageIndex);
		}
	}

	@Override
	protected void initData() {
		
	}
	
	int pageIndex = 1;
	private String itemId = "";
	String tzId = "";
	List<List<String>> borrowerRows = null;
	/**
	 * Built during field initialisation, before initView attaches the error listener to it. The
	 * same instance serves every page request.
	 */
	private BaseHttpCallback loadCallback = new BaseHttpCallback<>(this, new FixBorrowerListCallback(this));
	
	/**
	 * bw must hold at least three strings, which go in order to the name, ID card and amount
	 * texts.
	 */
	void bindBorrower(List<String> bw) {
		nameText.setText(bw.get(0));
		idCardText.setText(bw.get(1));
		amountText.setText(bw.get(2));
	}
	
	/**
	 * Page size is fixed at 20, and index counts from 1, the value a refresh resets to.
	 */
	private void loadPage(int index) {
		RequestApi.loadBorrowerList(this, itemId, tzId, index, 20, loadCallback);
	}
}
