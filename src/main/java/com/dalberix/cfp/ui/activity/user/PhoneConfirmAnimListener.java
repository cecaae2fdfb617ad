/*
 * Animation listener for EditLoginPhoneActivity that switches the title bar's center text to the
 * confirm-new-phone title once the animation ends; start and repeat events are ignored.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.animation.Animation;

class PhoneConfirmAnimListener implements Animation.AnimationListener {
    final EditLoginPhoneActivity activity;

    PhoneConfirmAnimListener(EditLoginPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.titleBar.setCenterText("确认新手机号");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
