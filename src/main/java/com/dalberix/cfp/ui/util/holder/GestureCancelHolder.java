package com.dalberix.cfp.ui.util.holder;

/**
 * Posted when setting a gesture pattern is cancelled.
 */
public class GestureCancelHolder {
}
