/*
 * Handler that HomeFragment uses for its home animations, reading and writing the fragment's
 * animation fields directly. Message 1 lights and pulses one dot per message, message 2 calls
 * animateRateCount, and message 3 calls scrollNextNotice. Other codes are ignored.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dalberix.cfp.R;

/**
 * 首页动画消息处理
 */
class BannerHandler extends Handler {
    final HomeFragment fragment;

    BannerHandler(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // While wheelStep is within 0..dotLit-1, each message fills that dot, starts a 50
                // ms scale pulse to 110% around a pivot at half width and 70% height, and advances
                // the step. For example, with dotLit 3, messages light dots 0, 1 and 2, and the
                // fourth message ends the run.
                if (fragment.wheelStep >= 0 && fragment.wheelStep <= fragment.dotLit - 1) {
                    fragment.animDots[fragment.wheelStep].setBackgroundResource(R.mipmap.m_ani_dot_full);
                    fragment.scaleAnim = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.7f);
                    fragment.scaleAnim.setDuration(50);
                    fragment.scaleAnim.setRepeatMode(Animation.REVERSE);
                    fragment.animDots[fragment.wheelStep].startAnimation(fragment.scaleAnim);
                    fragment.wheelStep++;
                } else {
                    // Past the last dot, the timer and task are cancelled and nulled and the step
                    // returns to 0, so the next run starts from the first dot.
                    if (fragment.wheelTimer != null) {
                        fragment.wheelTimer.cancel();
                        fragment.wheelTimer = null;
                    }

                    if (fragment.wheelTask != null) {
                        fragment.wheelTask.cancel();
                        fragment.wheelTask = null;
                    }

                    fragment.wheelStep = 0;
                }

                break;
            case 2:
                fragment.animateRateCount();
                break;
            case 3:
                fragment.scrollNextNotice();
                break;
            default:
                break;
        }
    }
}
