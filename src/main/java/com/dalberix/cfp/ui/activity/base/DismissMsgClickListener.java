/*
 * Click handler for the OK area of the pop message; it dismisses whatever dialog msgDialog holds
 * at click time.
 */
package com.dalberix.cfp.ui.activity.base;

import android.view.View;

class DismissMsgClickListener implements View.OnClickListener {
    final BaseActivity activity;

    DismissMsgClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.msgDialog.dismiss();
    }
}
