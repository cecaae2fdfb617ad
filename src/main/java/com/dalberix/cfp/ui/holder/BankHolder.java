/*
 * Wraps one ResBankBean reference, given at construction and returned unchanged by getBank.
 */
package com.dalberix.cfp.ui.holder;

import com.dalberix.cfp.entity.ResBankBean;

/**
 * 银行信息holder
 */
public class BankHolder {

    public BankHolder(ResBankBean bankBean) {
        bank = bankBean;
    }

    private ResBankBean bank;

    public ResBankBean getBank() {
        return bank;
    }
}
