/*
 * Receives CustomLockView results for LoginLockActivity. A matching gesture marks the drawn dots
 * in the small indicator grid and calls onGestureVerified. A wrong one shows the tries left or,
 * when none remain, falls back to password login.
 */
package com.dalberix.cfp.ui.activity.login;

import android.widget.ImageView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.view.CustomLockView;

class GestureLockListener implements CustomLockView.GestureCompleteListener {

    final LoginLockActivity activity;
    final CustomLockView view;

    GestureLockListener(LoginLockActivity activity, CustomLockView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onComplete(int[] index) {
        // Each entry of index is used directly as a position in gestureDots, so values must lie
        // from 0 to 8; the add order in bindLockViews decides which dot changes.
        for (int i = 0; i < index.length; i++) {
            ImageView imageView = activity.gestureDots.get(index[i]);
            imageView.setImageDrawable(activity.getResources().getDrawable(R.mipmap.gesturecirlebrownsmall));
        }
        activity.onGestureVerified();
    }

    @Override
    public void onError() {
        // getErrorTimes is the remaining count as CustomLockView reports it, and LoginLockActivity
        // sets it to 5. A value of 3, for example, is shown in the warning text.
        if (view.getErrorTimes() > 0) {
            activity.warnText.setText("密码错误，还可以再输入" + view.getErrorTimes() + "次");
        } else {
            activity.needSetGesture = true;
            activity.openPasswordLogin();
        }
    }
}
