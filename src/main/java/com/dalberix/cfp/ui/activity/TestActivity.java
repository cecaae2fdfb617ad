/*
 * Developer test screen whose buttons open other screens or send a device-binding request. Most
 * buttons share clickListener, which picks an action by view id. Buttons such as btn_modify_psw,
 * btn_bind_bank, btn_recharge and btn_txian are attached to it but have no case, so they fall to
 * default and do nothing. The logout button's label gets a suffix showing the login state, read
 * once in initView, and RealNameEvent posts are only logged.
 */
package com.dalberix.cfp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.RecordsRedeemCash.DrawLogsActivity;
import com.dalberix.cfp.ui.activity.accountFlow.RealNameActivity;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.login.RegisterActivity;
import com.dalberix.cfp.ui.activity.user.SetCashPassword;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.util.holder.RealNameEvent;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;
import com.dalberix.library.util.LogUtils;

public class TestActivity extends BaseActivity {

	private Button loginButton;
	private Button logoutButton;
	private Button buyButton;
	private Button realNameButton;
	private Button drawPwdButton;


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Switches on the view id; each case either opens a screen or calls logout.
            switch (v.getId()) {
            case R.id.btn_login:
				startActivity(new Intent(TestActivity.this, RegisterActivity.class));
				break;
			case R.id.btn_logout:
				logout();
				break;
            // The braces give each case its own scope, so both cases can declare a local named
            // intent.
            case R.id.btn_reset_draw_passs:
                {
                Intent intent = new Intent(TestActivity.this,SetCashPassword.class);
                // Opens the same screen as btn_draw_passs, told apart only by the INTENT_IS_FORGET
                // flag set to true.
                intent.putExtra("INTENT_IS_FORGET", true);
                startActivity(intent);
                    break;
                }
            case R.id.btn_draw_log:
                {
                Intent intent = new Intent(TestActivity.this,DrawLogsActivity.class);
                startActivity(intent);
                break;
                }
                case R.id.btn_real_name:
                    startActivity(new Intent(TestActivity.this, RealNameActivity.class));
                    break;
                case R.id.btn_draw_passs:
                    startActivity(new Intent(TestActivity.this, SetCashPassword.class));
                    break;
                default:
                    break;
            }
        }
    };

	final void logout() {
        // Only a String payload is shown as a message; other payloads are ignored.
        BaseHttpCallback.SuccessCallback<String> logoutProcessor = new BaseHttpCallback.SuccessCallback<String>() {

            @Override
            public void onSuccess(int resultCode, ResBean<String> bean) {
                Object resultData = bean.getT();
                if (resultData instanceof String) {
                    showMessage((String) resultData);
                }
            }
        };
        // Sends the request with a callback wrapped around logoutProcessor, and the result arrives
        // later through onSuccess.
        ApiRequests.bindDevice(this, new BaseHttpCallback<String>((BaseActivity) context, logoutProcessor));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_test;
	}

	@Override
	protected void initView() {
		((Button) findViewById(R.id.btn_test)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		((Button) findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(clickListener);
		logoutButton = (Button) findViewById(R.id.btn_logout);
        // The label suffix is set once here from the login state at setup.
        if (CfpApp.getInstance().isLoggedIn()) {
            logoutButton.setText(logoutButton.getText() + "（已登录）");
        } else {
            logoutButton.setText(logoutButton.getText() + "(已退出)");
        }
		logoutButton.setOnClickListener(clickListener);
		buyButton = (Button) findViewById(R.id.btn_buy);
		realNameButton = (Button) findViewById(R.id.btn_real_name);
        realNameButton.setOnClickListener(clickListener);
		drawPwdButton = (Button) findViewById(R.id.btn_draw_passs);
        drawPwdButton.setOnClickListener(clickListener);
		((Button) findViewById(R.id.btn_modify_psw)).setOnClickListener(clickListener);
		((Button) findViewById(R.id.btn_reset_draw_passs)).setOnClickListener(clickListener);
		((Button) findViewById(R.id.btn_bind_bank)).setOnClickListener(clickListener);
		((Button) findViewById(R.id.btn_recharge)).setOnClickListener(clickListener);
		((Button) findViewById(R.id.btn_txian)).setOnClickListener(clickListener);
		((Button) findViewById(R.id.btn_draw_log)).setOnClickListener(clickListener);
	}

	@Override
	protected void initData() {
	}

	@Subscribe
	public void realNameSucc(RealNameEvent event) {
		LogUtils.logDebugWithTag("testactivity","EventRealNameSucc");
	}
}
