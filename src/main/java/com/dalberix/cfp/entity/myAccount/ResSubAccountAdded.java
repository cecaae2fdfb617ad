/*
 * Carries a single sub_acc_id string, empty by default.
 */
package com.dalberix.cfp.entity.myAccount;

public class ResSubAccountAdded {
    public String sub_acc_id = "";
}
