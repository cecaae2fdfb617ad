/*
 * Holds remainder_subaccount_count and a sub_user_list of SubAccountBean entries, which stays null
 * until assigned.
 */
package com.dalberix.cfp.entity.myAccount;

import java.util.ArrayList;

public class SubAccountConfigBean {
    public int remainder_subaccount_count = 0;
    public ArrayList<SubAccountBean> sub_user_list = null;
}
