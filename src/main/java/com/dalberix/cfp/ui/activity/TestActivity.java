package com.dalberix.cfp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.CfpApplication;
import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.api.ApiRequest;
import com.dalberix.cfp.ui.api.event.RealNameEvent;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.library.util.LogUtil;

/**
 * Screen of buttons that open other screens or send a logout request.
 */
public class TestActivity extends BaseActivity {

	private Button loginButton;
	private Button logoutButton;
	private Button buyButton;
	private Button realNameButton;
	private Button drawPwdButton;


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // btn_login opens RegisterActivity. Ids without a case fall through to default and do
            // nothing.
            switch (v.getId()) {
            case R.id.btn_login:
				startActivity(new Intent(TestActivity.this, RegisterActivity.class));
				break;
			case R.id.btn_logout:
				checkAndroidVersion();
				break;
            // The braces give each case its own scope, so both can declare a variable named
            // intent.
            case R.id.btn_reset_draw_passs:
                {
                Intent intent = new Intent(TestActivity.this,SetDrawPwdActivity.class);
                intent.putExtra(SetDrawPwdActivity.INTENT_IS_RESET_DRAW_PWD, true);
                startActivity(intent);
                    break;
                }
            case R.id.btn_draw_log:
                {
                Intent intent = new Intent(TestActivity.this,DeleteAccountActivity.class);
                startActivity(intent);
                break;
                }
                case R.id.btn_real_name:
                    startActivity(new Intent(TestActivity.this, CAuthenticationActivity.class));
                    break;
                case R.id.btn_draw_passs:
                    startActivity(new Intent(TestActivity.this, DrawPasswordActivity.class));
                    break;
                default:
                    break;
            }
        }
    };

	/**
	 * Sends a logout request. Only string results are shown, and the logout button label is not
	 * refreshed afterwards.
	 */
	final void checkAndroidVersion() {
        ActivityCallback.CallbackProcessor logoutProcessor = new ActivityCallback.CallbackProcessor() {

            @Override
            public void callbackProcessor(int resultCode, Object resultData, String rspJson) {
                if (resultData instanceof String) {
                    showMessage((String) resultData);
                }
            }
        };
        // context is cast to BaseActivity, so it must be one when this runs.
        ApiRequest.logout(this, new ActivityCallback((BaseActivity) context, logoutProcessor));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_test;
	}

	@Override
	protected void initViews() {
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
        // Login state is read once when the views are built and stays as shown until the screen is
        // recreated.
        if (CfpApplication.getInstance().getSessionReady()) {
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

	/**
	 * Only logs that a RealNameEvent arrived.
	 */
	@Subscribe
	public void realNameSucc(RealNameEvent event) {
		LogUtil.log("testactivity","EventRealNameSucc");
	}
}
