/*
 * Shows the user's invited friends under a summary made of a grid of user info cells and an
 * activity list, all inside a pull-to-refresh layout. requestFriendPage asks for page `page` of 20
 * rows. FriendsLoadListener stores the result in friendBean and calls bindData;
 * FriendsErrorListener steps the page back, and both end the pull states. A pull-down reloads from
 * page 1 and replaces the friend rows, while a pull-up asks for the next page and appends to them.
 */
package com.dalberix.cfp.ui.activity.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.MyFriendBean;
import com.dalberix.cfp.ui.adapter.FriendActionAdapter;
import com.dalberix.cfp.ui.adapter.InviteActionAdapter;
import com.dalberix.cfp.ui.adapter.NameValueAdapter;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.HeightFixedGridView;
import com.dalberix.cfp.ui.widgit.HeightFixedListView;
import com.dalberix.cfp.ui.widgit.pullableview.PullToRefreshLayout;
import com.dalberix.library.image.ImageLoaderHelper;
import com.dalberix.library.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

/** 查看自己邀请的好友 */
public class ActionFriendesActivity extends BaseActivity {

	
	
	TitleBarLayout titleBar;
	private HeightFixedGridView gridView;
	private ImageView activityIcon;
	private TextView activityTitle;
	
	private ImageView inviteIcon;
	private TextView inviteTitle;
	private TextView emptyView;
	
	InviteActionAdapter activityAdapter = null;
	FriendActionAdapter friendsAdapter = null;
	HeightFixedListView activityListView = null;
	HeightFixedListView friendsListView = null;
	/**
	 * Friend rows gathered across pages. It is cleared only when page 1 arrives, and the friend
	 * adapter receives this same list on every update.
	 */
	private List<String[]> friendsList = new ArrayList<String[]>(); 	//存放朋友数据
	PullToRefreshLayout refreshLayout = null;
	MyFriendBean friendBean = null;
	
	/**
	 * One callback serves every request: its success listener is fixed here, and its error
	 * listener is set again on each request.
	 */
	private BaseHttpCallback<MyFriendBean> loader = new BaseHttpCallback<MyFriendBean>(this, new FriendsLoadListener(this));
	/**
	 * 1-based page number of the latest request. It is package-visible so FriendsErrorListener can
	 * step it back after a failed load-more.
	 */
	int page = 1;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_action_friendes;
	}
	
	@Override
	protected void initView() {
		titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
		
		titleBar.setTitleBarListener(new FriendsTitleBarListener(this));
		
		bindViews();
		
		requestFriendPage();
	}
	
	
	private void bindViews(){
		
		refreshLayout = (PullToRefreshLayout)findViewById(R.id.pull2layout);
		refreshLayout.setFakeUpDown(false);
		refreshLayout.setOnRefreshListener(new RefreshListener());
		
		gridView = (HeightFixedGridView)findViewById(R.id.h_fix_grid);
		
		activityIcon = (ImageView)findViewById(R.id.img_ac_pl);
		activityTitle = (TextView)findViewById(R.id.txt_pl_ac);
		
		activityListView = (HeightFixedListView)findViewById(R.id.list_action_his);
		actionBottomLine = findViewById(R.id.line_action_his_bottom);
		// The divider under the activity list starts hidden; bindData shows it only when there is
		// exactly one activity.
		actionBottomLine.setVisibility(View.GONE);
		
		inviteIcon = (ImageView)findViewById(R.id.img_ac_list);
		inviteTitle = (TextView)findViewById(R.id.txt_pl_list);
		
		friendsListView = (HeightFixedListView)findViewById(R.id.list_friendes);
		
		emptyView = (TextView)findViewById(R.id.txt_empty_view);
		// Hidden until a bind leaves the friend list empty.
		emptyView.setVisibility(View.GONE);
		
	}

	private View actionBottomLine;
	
	/**
	 * Nothing is drawn unless the response has user info, activities and at least two user info
	 * cells; when it returns early, the friend rows are not appended either. Adapters are built on
	 * the first bind and refreshed with setData afterwards.
	 */
	void bindData(MyFriendBean myFriendBean){
		if (myFriendBean == null 
				|| myFriendBean.userinfo == null
				|| myFriendBean.activities == null
				|| myFriendBean.userinfo.list.size() < 2) {
			return;
		}
		
		if(!TextHelper.isEmpty(myFriendBean.activities.icon)){
			ImageLoaderHelper.display(activityIcon, myFriendBean.activities.icon);
		}
		activityTitle.setText(myFriendBean.activities.title);
		if(activityAdapter == null){
			activityAdapter = new InviteActionAdapter(this, myFriendBean.activities.list);
			activityListView.setAdapter(activityAdapter);
		}else{
			activityAdapter.setData(myFriendBean.activities.list);
		}
		if(myFriendBean.activities.list != null){
			// With zero activities the divider keeps its previous visibility.
			if(myFriendBean.activities.list.size() == 1){
				actionBottomLine.setVisibility(View.VISIBLE);
			}else if(myFriendBean.activities.list.size()> 1){
				actionBottomLine.setVisibility(View.GONE);
			}
		}
		
		
		if(gridAdapter == null){
			// The column count comes from the cell count only on the first bind; for example,
			// three cells give three columns, and later binds with another count keep that first
			// value.
			gridView.setNumColumns(myFriendBean.userinfo.list.size());
			gridAdapter = new NameValueAdapter(this, myFriendBean.userinfo.list);
			gridView.setAdapter(gridAdapter);
		}else{
			gridAdapter.setData(myFriendBean.userinfo.list);
		}
		
		
		if(!TextHelper.isEmpty(myFriendBean.invites.icon)){
			ImageLoaderHelper.display(inviteIcon, myFriendBean.invites.icon);
		}
		inviteTitle.setText(myFriendBean.invites.title);
		
		
		
		// Appends the invite rows of friendBean, which FriendsLoadListener sets to this same
		// response just before calling bindData.
		appendFriends(friendBean.invites.list);
		
		
	}
	
	
	private void requestFriendPage(){
		loader.setErrorListener(new FriendsErrorListener(this));
		// The page size is 20, the same threshold appendFriends uses to spot a short page.
		ApiRequests.getFriendList(this, page, 20, loader);
	}
	
	private NameValueAdapter gridAdapter;
	
	private void appendFriends(List<String[]> list){
		if(null == list){
			list = new ArrayList<String[]>();
		}
		// A page shorter than 20 rows sets setFakePullup(true), the same flag that is set when the
		// list ends up empty, and onRefresh clears it again. A null list counts as an empty page.
		if(list.size()<20){
			refreshLayout.setFakePullup(true);
		}
		if(page == 1){	//第一页则清空好友数据
			friendsList.clear();
		}
		friendsList.addAll(list);
		
		if (friendsList != null && friendsList.size()>0) {
			emptyView.setVisibility(View.GONE);
			friendsListView.setVisibility(View.VISIBLE);
			if (friendsAdapter == null) {
				friendsAdapter = new FriendActionAdapter(ActionFriendesActivity.this, friendsList);
				friendsListView.setAdapter(friendsAdapter);
			} else {
				friendsAdapter.setData(friendsList);
			}

		} else {
			emptyView.setVisibility(View.VISIBLE);
			friendsListView.setVisibility(View.GONE);
			refreshLayout.setFakePullup(true);
		}
	}

	
	
	@Override
	protected void initData() {
	}

	private class RefreshListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// Resetting to page 1 makes appendFriends clear the old rows before adding the
			// reloaded ones.
			page = 1;
			refreshLayout.setFakePullup(false);
			requestFriendPage();
		}
		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// The page is advanced before the request. FriendsErrorListener undoes this if the
			// request fails, so the next pull-up asks for the same page.
			page++;
			requestFriendPage();
		}
	}

	
	
}
