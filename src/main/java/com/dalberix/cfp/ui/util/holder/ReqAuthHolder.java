package com.dalberix.cfp.ui.util.holder;

/**
 * Posted when the user's auth info changed: it is fetched again.
 */
public class ReqAuthHolder {
}
