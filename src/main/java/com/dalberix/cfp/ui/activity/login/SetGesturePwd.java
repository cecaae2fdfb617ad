/*
 * Screen for setting or changing the gesture password, driven by INTENT_GS_OPT. Option 100, which
 * LoginResultCallback sends, is plain setup. Option 101 first stacks LoginLockActivity with 101 so
 * the current gesture is checked, and cancelling there posts GestureCancelHolder, which closes
 * this page too. Gesture input goes to GesturePwdLockListener, and finishGestureSetup shows the
 * matching success dialog. Otto subscribers also close the page on a login count of 10 or on a
 * LogoutHolder.
 */
package com.dalberix.cfp.ui.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.holder.CountHolder;
import com.dalberix.cfp.ui.util.holder.GestureCancelHolder;
import com.dalberix.cfp.ui.holder.LogoutHolder;
import com.dalberix.cfp.ui.view.CustomLockView;
import com.dalberix.cfp.ui.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class SetGesturePwd extends BaseActivity {

    private TitleBarLayout titleBar;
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

    List<ImageView> gestureDots = new ArrayList<>();

    int pendingCount = 0;

    int[] gestureIndexes = null;

    private int gestureOption = 0;

    private boolean verified = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_gesture_pwd;
    }

    @Override
    protected void initView() {
        bindGestureViews();
        this.gestureOption = getIntent().getIntExtra("INTENT_GS_OPT", 0);
        // Values below 100 close the page. finish only schedules that, so the rest of initView
        // still runs.
        if (gestureOption < 100) {
            finish();
        }
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new SetGesturePwdDialogListener(this));

        CustomLockView customLockView = (CustomLockView) findViewById(R.id.cl);
        customLockView.setOnCompleteListener(new GesturePwdLockListener(this));

        if (gestureOption == 101) {
            titleBar.setCenterText("修改手势密码");

            // Opens the lock screen on top with the same option 101; there the cancel link is
            // shown, and the forget link leads to password login.
            Bundle bundle = new Bundle();
            bundle.putInt("INTENT_GS_OPT", this.gestureOption);
            startPageWithBundle(LoginLockActivity.class, bundle);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Option 100 shows the set-success dialog, closed through SetGesturePwdFinishListener. Option
     * 101 shows the changed dialog with SetGesturePwdCancelListener, and any other option finishes
     * at once.
     */
    final void finishGestureSetup() {
        if (gestureOption == 100) {
            showSubmitSuccess(false, "手势密码设置成功", new SetGesturePwdFinishListener(this));
        } else if (gestureOption == 101) {
            showSubmitSuccess(false, "手势密码已修改", new SetGesturePwdCancelListener(this));
        } else {
            finish();
        }
    }

    private void bindGestureViews() {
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
    }

    /**
     * GestureCancelHolder is posted by CancelGesturePwdClickListener on the lock screen.
     */
    @com.squareup.otto.Subscribe
    public void cancelSetGsPwd(GestureCancelHolder holder) {
        finish();
    }

    @com.squareup.otto.Subscribe
    public void loginSucc(CountHolder holder) {
        if (holder.getCount() == 10) {
            finish();
        }
    }

    /**
     * Any LogoutHolder closes this page, such as the one LogoutCallback posts after a successful
     * bindDevice.
     */
    @com.squareup.otto.Subscribe
    public void onLoginout(LogoutHolder holder) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key unless the option is 101 and verified is set. In both cases super is
        // not called, so the activity's default key handling does not run.
        if (gestureOption != 101 || !verified) {
            return true;
        }
        return false;
    }
}
