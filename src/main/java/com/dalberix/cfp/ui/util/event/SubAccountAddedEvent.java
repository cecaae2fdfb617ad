package com.dalberix.cfp.ui.util.event;

/**
 * Posted after a sub-account is added: the list reloads.
 */
public class SubAccountAddedEvent {
}
