package com.dalberix.cfp.ui.util.holder;

/**
 * Posted when the user leaves a successful withdraw's result.
 */
public class DrawSuccessEvent {
}
