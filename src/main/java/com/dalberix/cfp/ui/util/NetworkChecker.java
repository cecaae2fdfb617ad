/*
 * Checks connectivity for an activity and shows the shared network error message when there is
 * none.
 */
package com.dalberix.cfp.ui.util;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.library.util.NetworkUtils;

public class NetworkChecker {
    // Returns true when there is no usable network.
    public static synchronized boolean checkNetwork(BaseActivity activity) {
        // Both library checks must pass; a null activity counts as offline, but no message is
        // shown for it.
        if (activity != null
                && NetworkUtils.isActiveNetworkAvailable(activity)
                && NetworkUtils.isNetworkConnected(activity)) {
            return false;
        } else {
            if (activity != null) {
                activity.showErrorWithIcon(activity.getString(R.string.net_connect_error));
            }
            return true;
        }
    }
}
