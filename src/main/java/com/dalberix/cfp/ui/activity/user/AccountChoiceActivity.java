/*
 * Shows a list of sub-accounts passed in the launching Intent and marks the one whose id matches
 * the INTENT_CHOICE_ID extra as selected. The adapter itself is the list's item-click listener.
 * initView reads the extras, applies an optional INTENT_TITLE title and binds the list; initData
 * does nothing.
 */
package com.dalberix.cfp.ui.activity.user;

import android.widget.ListView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.myAccount.SubAccountBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.adapter.SubAccountAdapter;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.TextHelper;

import java.util.List;

/**
 *　多账户选择页面
 *
 */

public class AccountChoiceActivity extends BaseActivity {
	private TitleBarLayout titleBar;
	private ListView accountListView;
	private SubAccountAdapter adapter;
	private String choiceId = "";
	private List<SubAccountBean> accounts = null;
    private String title = "";

	@Override
	protected void initView() {
		choiceId = getIntent().getStringExtra("INTENT_CHOICE_ID");
		accounts = getIntent().getParcelableArrayListExtra("INTENT_LIST");
		accountListView = (ListView)findViewById(R.id.lv_account);
		titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(new AccountChoiceCloseListener(this));
        title = getIntent().getStringExtra("INTENT_TITLE");
        if(!TextHelper.isEmpty(title)) {
            titleBar.setCenterText(title);
        }
        bindAccountList();
	}
	
	@Override
	protected void initData() {
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_account_choice;
	}
	
	private void bindAccountList() {
		// A null or empty list leaves the ListView with no adapter. A later call reuses the
		// existing adapter and only swaps its data, and the selected id is passed in only when the
		// adapter is first created.
		if(accounts != null && accounts.size() > 0) {
			if(adapter == null) {
				adapter = new SubAccountAdapter(this, accounts);
				adapter.setSelectedSubUserId(choiceId);
				accountListView.setAdapter(adapter);
				accountListView.setOnItemClickListener(adapter);
			} else {
				adapter.setData(accounts);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
