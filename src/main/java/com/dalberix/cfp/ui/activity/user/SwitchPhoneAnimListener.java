/*
 * Chains two animations in EditLoginPhoneActivity. When the step-one animation ends, it swaps step
 * one's layout and button for step two's, then starts the stored TranslateAnimation on step two's
 * layout.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class SwitchPhoneAnimListener implements Animation.AnimationListener {
    final EditLoginPhoneActivity activity;
    /**
     * The animation to play on step two; it is separate from the finished animation that the
     * callbacks receive.
     */
    final TranslateAnimation animation;

    SwitchPhoneAnimListener(EditLoginPhoneActivity activity, TranslateAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
        activity.step1Layout.setVisibility(View.GONE);
        activity.step2Layout.setVisibility(View.VISIBLE);
        activity.submitStep1Button.setVisibility(View.GONE);
        activity.submitStep2Button.setVisibility(View.VISIBLE);
        // Started only after the visibility swap, so step two is already visible when its
        // animation begins.
        activity.step2Layout.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
