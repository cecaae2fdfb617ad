package com.dalberix.cfp.ui.callback;

/**
 * Declares a single no-argument callback, onRetry, for implementers to supply.
 */
public interface RetryListener {

    void onRetry();
}
