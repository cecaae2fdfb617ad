/*
 * Shows the recharge failure screen; the title bar's left action and the single button both just
 * close it.
 */
package com.dalberix.cfp.ui.activity.purchase;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.view.TitleBarLayout.TitleBarListener;

public class RechargeFailedActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_recharge_failed;
	}

	@Override
	protected void initViews() {
		titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(new TitleBarListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.layout_left_action:
					finish();	
					break;
				default:
					break;
				}
			}
		});
		
		// The button id is looked up in the activity_recharge_failed layout, where it must exist
		// or the listener call throws a NullPointerException.
		Button finishButton = (Button) this.findViewById(R.id.btn_recharge_sms_finish);
		finishButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		
	}
	
	private TitleBarLayout titleBar;

}
