/*
 * Error listener for the withdraw request: it shows the String passed as the second argument
 * through the form's error display and ignores the other arguments.
 */
package com.dalberix.cfp.ui.activity.withdraw;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;

class ErrorMessageCallback implements BaseHttpCallback.ErrorCallback {

    final DrawActivity activity;

    ErrorMessageCallback(DrawActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s, Object o, String s1, String s2, Throwable throwable) {
        activity.showErrorWithIcon(s);
    }
}
