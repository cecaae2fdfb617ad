/*
 * Registers itself for connectivity broadcasts as soon as it is constructed. Each broadcast asks
 * NetworkUtils whether the active network is available and passes the answer to the current
 * listener. A caller must call release exactly once to unregister, because the registration lives
 * as long as the context keeps it.
 */
package com.dalberix.cfp.ui.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dalberix.library.util.NetworkUtils;

/**
 * Tells its listener whether a network is available each time connectivity changes, until
 * release.
 */
public class NetworkStateWatcher extends BroadcastReceiver {

    public interface NetworkStateListener {
        void onStateChanged(boolean available);
    }

    private final Context context;
    private NetworkStateListener listener;

    public NetworkStateWatcher(Context context) {
        this.context = context;
        // Registration happens in the constructor, so every instance is registered, whether or not
        // a listener is ever set.
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is cleared before unregistering. Calling this twice makes the platform throw,
     * because the receiver is no longer registered.
     */
    public void release() {
        listener = null;
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before setListener, or after release, are dropped.
        if (listener != null) {
            listener.onStateChanged(NetworkUtils.isActiveNetworkAvailable(context));
        }
    }
}
