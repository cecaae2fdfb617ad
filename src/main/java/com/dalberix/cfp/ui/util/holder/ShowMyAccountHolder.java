package com.dalberix.cfp.ui.util.holder;

/**
 * Asks the main screen to show the account tab.
 */
public class ShowMyAccountHolder {
}
