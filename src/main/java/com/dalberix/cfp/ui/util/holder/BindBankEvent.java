package com.dalberix.cfp.ui.util.holder;

/**
 * Posted once a bank card is bound or changed.
 */
public class BindBankEvent {
}
