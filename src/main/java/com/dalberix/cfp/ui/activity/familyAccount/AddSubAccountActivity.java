/*
 * Collects a family sub-account name and submits it. A click on the add button does not call
 * addSubAccount directly: AddSubAccountClickListener schedules a dispatch for the button's id, and
 * the AccountRefreshListener registered in initData receives it. addSubAccount then checks the
 * text and sends the request with AddSubAccountResultCallback as the success handler. That handler
 * shows the success dialog through handler.
 */
package com.dalberix.cfp.ui.activity.familyAccount;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.entity.myAccount.ResSubAccountAdded;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.TextHelper;

public class AddSubAccountActivity extends BaseActivity{
	private TitleBarLayout				titleBar;
	
	private ClearEditText accountNameInput;
	private Button addButton;
	
	/**
	 * Built during field initialisation, so it already exists when initView attaches it to the
	 * button.
	 */
	private View.OnClickListener clickListener = new AddSubAccountClickListener(this);
	
	/**
	 * Holds the text read by the last checkAccountName call, and that is the value addSubAccount
	 * sends.
	 */
	private String accountName = "";
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_sub_account_add;
	}
	
	@Override
	protected void initView() {
		accountNameInput = (ClearEditText)findViewById(R.id.et_f_a_name);
		addButton = (Button)findViewById(R.id.btn_add_family_acc);
		addButton.setOnClickListener(clickListener);
		
		titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(new AddSubAccountTitleBarListener(this));
	}

	@Override
	protected void initData() {
		// The add button's click goes through the dispatcher keyed by the button id. This
		// registration is what makes a click reach addSubAccount, and onDestroy removes it under
		// the same id.
		CallbackDispatcher.getInstance().registerCallback(R.id.btn_add_family_acc, new AccountRefreshListener(this));
		showKeyboard(accountNameInput);
	}

	/**
	 * Bound to the looper of the thread that constructs the activity, and
	 * AddSubAccountResultCallback posts the success dialog through it.
	 */
	Handler handler = new Handler();
	
	@Override
	protected void onDestroy() {
		super.onDestroy(); 
		CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_add_family_acc);
	}
	
	/**
	 * Sends the request only when checkAccountName passes. The keyboard is hidden before the
	 * request starts.
	 */
	final void addSubAccount() {
		if (checkAccountName()) {
			hideKeyboard();
			BaseHttpCallback callback = new BaseHttpCallback<ResSubAccountAdded>(this, new AddSubAccountResultCallback(this));
			ApiRequests.addSubAccount(this, accountName, callback);
		}
	}
	
	/**
	 * Refreshes accountName from the input, then stops at the first failing rule with an error
	 * icon: empty text fails first, then any length below 2. So "a" fails the length check, while
	 * "ab" and longer names pass.
	 */
	private boolean checkAccountName() {
		boolean canSubmit = false;
		accountName = accountNameInput.getText().toString();
		if (TextHelper.isEmpty(accountName)) {
	    	showErrorWithIcon("亲情账户名称不能为空！");
	    	return false;
	    }
		
		if (accountName.length() < 2) {
			showErrorWithIcon("账户名称应为2－3个汉字");
			return false ;
		}
		
		canSubmit = true;
		return canSubmit;
	}
	
}
