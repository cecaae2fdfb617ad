/*
 * Gesture unlock screen for the saved user. initView reads INTENT_GS_OPT and binds the nine
 * indicator dots. When a stored gesture exists for the logon name, it hands that gesture to
 * CustomLockView with five tries and a GestureLockListener. On a match the listener calls
 * onGestureVerified; when the tries run out it calls openPasswordLogin. The forget link also leads
 * to password login, and a CountHolder(10) from a completed password login closes this page.
 */
package com.dalberix.cfp.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.holder.CountHolder;
import com.dalberix.cfp.ui.view.CustomLockView;
import com.dalberix.library.util.GestureUtils;
import com.dalberix.library.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class LoginLockActivity extends BaseActivity {

    private ImageView gestureDot1;
    private ImageView gestureDot2;
    private ImageView gestureDot3;
    private ImageView gestureDot4;
    private ImageView gestureDot5;
    private ImageView gestureDot6;
    private ImageView gestureDot7;
    private ImageView gestureDot8;
    private ImageView gestureDot9;
    TextView warnText;
    private TextView cancelText;
    private TextView loginNameText;
    /**
     * The stored gesture for the logon name, from GestureUtils; it is used only when it has more
     * than one entry.
     */
    private int[] gestureIndexes;
    private int gestureOption = 0;
    private TextView forgetGesturePwdText;
    //是否需要设置手势密码
    boolean needSetGesture = false;

    List<ImageView> gestureDots = new ArrayList<>();

    private Handler handler = new Handler();

    /**
     * The order of adds matters: position 0 is gestureDot1 and position 8 is gestureDot9, and
     * GestureLockListener marks dots by those positions.
     */
    private void bindLockViews() {
        gestureDot1 = (ImageView) findViewById(R.id.iva);
        gestureDot2 = (ImageView) findViewById(R.id.ivb);
        gestureDot3 = (ImageView) findViewById(R.id.ivc);
        gestureDot4 = (ImageView) findViewById(R.id.ivd);
        gestureDot5 = (ImageView) findViewById(R.id.ive);
        gestureDot6 = (ImageView) findViewById(R.id.ivf);
        gestureDot7 = (ImageView) findViewById(R.id.ivg);
        gestureDot8 = (ImageView) findViewById(R.id.ivh);
        gestureDot9 = (ImageView) findViewById(R.id.ivi);

        gestureDots.add(gestureDot1);
        gestureDots.add(gestureDot2);
        gestureDots.add(gestureDot3);
        gestureDots.add(gestureDot4);
        gestureDots.add(gestureDot5);
        gestureDots.add(gestureDot6);
        gestureDots.add(gestureDot7);
        gestureDots.add(gestureDot8);
        gestureDots.add(gestureDot9);
        warnText = (TextView) findView(R.id.tvWarn);
        loginNameText = (TextView) findView(R.id.txt_login_name);
        // The logon name goes through TextHelper.replaceRange with 3, 5 and '*' before it is
        // displayed.
        loginNameText.setText(TextHelper.replaceRange(CfpApp.getInstance().getUserManager().getLogonName(), 3, 5, '*'));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the activity's default key handling does not run
        // here.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loginlock;
    }

    @Override
    protected void initView() {
        this.gestureOption = getIntent().getIntExtra("INTENT_GS_OPT", 0);
        bindLockViews();
        forgetGesturePwdText = (TextView) findViewById(R.id.txt_forget_gs_pwd);
        forgetGesturePwdText.setOnClickListener(new ForgetGesturePwdClickListener(this));

        // Only options 101 and 102 make the cancel link visible and give it a listener.
        if (gestureOption == 101 || gestureOption == 102) {

            cancelText = (TextView) findViewById(R.id.txt_gs_cancel);
            cancelText.setVisibility(View.VISIBLE);
            cancelText.setOnClickListener(new CancelGesturePwdClickListener(this));
        }
        setSwipeBackEnable(false);
        gestureIndexes = GestureUtils.getGesturePassword(this, CfpApp.getInstance().getUserManager().getLogonName());
        // With zero or one stored entry the lock view is left unconfigured and gets no listener,
        // so neither onGestureVerified nor the five-try fallback can be reached through it.
        if (gestureIndexes.length > 1) {
            CustomLockView customLockView = (CustomLockView) findViewById(R.id.cl);
            customLockView.setmIndexs(gestureIndexes);
            // Five tries in all. GestureLockListener.onError reads the remaining count and opens
            // password login when it reaches zero.
            customLockView.setErrorTimes(5);
            customLockView.setStatus(1);
            customLockView.setShow(false);
            customLockView.setOnCompleteListener(new GestureLockListener(this, customLockView));
        }
    }

    final void onGestureVerified() {
        // Option 102 turns the gesture off for the logon name and shows a dialog whose
        // ExitCallback closes the page. Any other option closes the page at once.
        if (gestureOption == 102) {
            GestureUtils.setGestureEnabled(this, CfpApp.getInstance().getUserManager().getLogonName(), false);
            showSubmitSuccess(false, "手势密码已关闭", new ExitCallback(this));
        } else {
            finish();
        }
    }

    @com.squareup.otto.Subscribe
    public void loginSucc(CountHolder holder) {
        if (holder.getCount() == 10) {
            // LoginResultCallback opens SetGesturePwd after the password login; this only closes.
            finish();
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Option 101 makes LoginActivity start a logout, and after login LoginResultCallback sends the
     * user to SetGesturePwd. The forget listener finishes this page itself; on the onError path
     * the page waits for CountHolder(10) in loginSucc.
     */
    final void openPasswordLogin() {
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_GS_OPT", 101);
        startPageWithBundle(LoginActivity.class, bundle);
    }

}
