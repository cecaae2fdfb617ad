/*
 * Result screen shown after a profile action. Its layout is picked from the INTENT_ACTION_TYPE
 * extra, and a five-second countdown closes it on its own. The back key, the title bar and the end
 * of the countdown all go through cancelAndFinish, which cancels the timer before finishing so it
 * stops ticking against a closed screen.
 */
package com.dalberix.cfp.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.ItemClickListener;
import com.dalberix.cfp.ui.view.TitleBarLayout;

public class ProfileActionSuccActivity extends BaseActivity {

	private int actionType = 0;

	TextView countdownText;
	boolean timerStarted = false;
	private CountDownTimer countDownTimer = null;

    ItemClickListener titleBarListener = new ItemClickListener() {
        @Override
        public void onItemClick(int location, View v) {
            cancelAndFinish();
        }

        @Override
        public void onItemLongClick(int location, View v) {

        }
    };
    private void startCountdown() {
		// The timerStarted guard keeps a second call from starting another timer.
		if (!timerStarted) {
			timerStarted = true;
			// The timer runs 5000 ms in total and ticks every 1000 ms. onTick shows whole seconds
			// by integer division, so 4990 ms left shows as "4s".
			countDownTimer = new CountDownTimer(5000L, 1000L) {
				@Override
				public void onFinish() {
					countdownText.setText(0 + "s");
					cancelAndFinish();
				}

				@Override
				public void onTick(long millisUntilFinished) {
					countdownText.setText(millisUntilFinished / 1000 + "s");
				}
			};
			countDownTimer.start();
		}
	}

	final void  cancelAndFinish() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
        finish();
    }

	@Override
	protected int getLayoutId() {
		int resId = R.layout.activity_auth_succ;
		Intent intent = getIntent();
		if (intent != null) {
			// actionType is set here because getLayoutId runs before any views exist. A value of 2
			// or 3 picks another layout. Any other value, including 0 when the extra is absent,
			// keeps the auth-success layout.
			actionType = intent.getIntExtra("INTENT_ACTION_TYPE", 0);
		}
		switch (actionType) {
		case 2:
			resId = R.layout.activity_drawpwd_set_succ;
			break;
		case 3:
			resId = R.layout.activity_drawpwd_mdf_succ;
			break;
		default:
			break;
		}

		return resId;
	}

	@Override
	protected void initView() {
        countdownText = (TextView) findViewById(R.id.text_counting_down);
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(titleBarListener);
	}

	@Override
	protected void initData() {
		startCountdown();
	}

	@Override
	public void onBackPressed() {
        cancelAndFinish();
    }

}
