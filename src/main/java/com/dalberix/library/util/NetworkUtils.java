/*
 * Answers connectivity questions through the system ConnectivityManager. isNetworkConnected scans
 * every known network for one in the CONNECTED state, while isActiveNetworkAvailable checks only
 * the active default network.
 */
package com.dalberix.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = getConnectivityManager(context);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();

        boolean isConnected = false;
        // Stops at the first connected entry. An empty array yields false.
        for (NetworkInfo info : netInfo) {
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                isConnected = true;
                break;
            }
        }
        return isConnected;
    }

    public static boolean isActiveNetworkAvailable(Context context) {
        ConnectivityManager cm = getConnectivityManager(context);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isAvailable();
    }
}
