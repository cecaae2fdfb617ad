package com.dalberix.cfp.ui.util.holder;

/**
 * Posted when the withdraw result screen closes.
 */
public class DrawResultDestroyEvent {
}
