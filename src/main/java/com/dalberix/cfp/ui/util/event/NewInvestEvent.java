package com.dalberix.cfp.ui.util.event;

/**
 * Posted once a buy is confirmed: the buy forms reset their input.
 */
public class NewInvestEvent {
}
