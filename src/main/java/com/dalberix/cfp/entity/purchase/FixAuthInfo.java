/*
 * Carries authentication statuses and bank card details as strings, all defaulting to empty.
 */
package com.dalberix.cfp.entity.purchase;

public class FixAuthInfo {

    public String rNameAuthStatus = "";   // 实名认证状态
    public String accountAuthStatus = ""; // 存管认证状态
    public String bankName = "";          // 银行名称
    public String bankAccount = "";       // 银行账户
}
