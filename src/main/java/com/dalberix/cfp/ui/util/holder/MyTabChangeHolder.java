package com.dalberix.cfp.ui.util.holder;

/**
 * Posted when the main screen's tab changes.
 */
public class MyTabChangeHolder {
}
