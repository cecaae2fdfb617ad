/*
 * Runs a two-step gesture setup on SetGesturePwd, tracked by its pendingCount. At 0 the drawing is
 * highlighted and the user is asked to draw again. At 1 the latest drawing is saved and enabled
 * for the current login name, and finishGestureSetup ends setup. Each completion first stores the
 * positions in gestureIndexes; onError only changes the warning text.
 */
package com.dalberix.cfp.ui.activity.login;

import android.widget.ImageView;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.view.CustomLockView;
import com.dalberix.library.util.GestureUtils;

class GesturePwdLockListener implements CustomLockView.GestureCompleteListener {
    final SetGesturePwd setGesturePwd;

    GesturePwdLockListener(SetGesturePwd setGesturePwd) {
        this.setGesturePwd = setGesturePwd;
    }

    @Override
    public void onComplete(int[] positions) {
        // 保存这一次手势
        setGesturePwd.gestureIndexes = positions;
        if (setGesturePwd.pendingCount == 0) {
            for (int i = 0; i < positions.length; i++) {
                // Each position indexes gestureDots, so values must lie within that list; the
                // matching dots switch to the small brown image.
                ImageView iv = (ImageView) setGesturePwd.gestureDots.get(positions[i]);
                iv.setImageDrawable(setGesturePwd.getResources().getDrawable(R.mipmap.gesturecirlebrownsmall));
            }
            setGesturePwd.warnText.setText("再次绘制解锁图案");
            setGesturePwd.warnText.setTextColor(setGesturePwd.getResources().getColor(R.color.white));
            setGesturePwd.pendingCount++;
        } else if (setGesturePwd.pendingCount == 1) {
            // gestureIndexes was just overwritten, so the second drawing is what gets stored. It
            // is stored and enabled under the same login name.
            GestureUtils.setGesturePassword(setGesturePwd, CfpApp.getInstance().getUserManager().getLogonName(), setGesturePwd.gestureIndexes);
            GestureUtils.setGestureEnabled(setGesturePwd, CfpApp.getInstance().getUserManager().getLogonName(), true);

            setGesturePwd.finishGestureSetup();
        }
    }

    @Override
    public void onError() {
        setGesturePwd.warnText.setText("与上一次绘制不一致，请重新绘制");
    }
}
