/*
 * Pairs an active_type string with a list of CashDetailBean records.
 */
package com.dalberix.cfp.entity.myAccount;

import java.util.List;

public class CashDetailInfo {
    public String active_type = "";
    public List<CashDetailBean> list = null;
}
