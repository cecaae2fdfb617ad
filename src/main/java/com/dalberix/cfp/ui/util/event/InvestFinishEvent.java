package com.dalberix.cfp.ui.util.event;

/**
 * Posted when a buy flow ends: the buy screens close.
 */
public class InvestFinishEvent {
}
