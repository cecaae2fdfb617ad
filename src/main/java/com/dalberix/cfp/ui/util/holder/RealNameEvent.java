package com.dalberix.cfp.ui.util.holder;

/**
 * Posted once the real name is verified.
 */
public class RealNameEvent {
}
