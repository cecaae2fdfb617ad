/*
 * Wraps one SubAccountBean reference, given at construction and returned as the same object by
 * getSubAccount.
 */
package com.dalberix.cfp.ui.holder;

import com.dalberix.cfp.entity.myAccount.SubAccountBean;

/**
 * 子账户信息
 */
public class SubAccountHolder {

    private SubAccountBean subAccount;

    public SubAccountHolder(SubAccountBean subAccountBean) {
        subAccount = subAccountBean;
    }

    public SubAccountBean getSubAccount() {
        return subAccount;
    }
}
