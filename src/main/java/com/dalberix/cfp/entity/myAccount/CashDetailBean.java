/*
 * Holds the money, account balance, time and description strings of one cash record.
 */
package com.dalberix.cfp.entity.myAccount;

public class CashDetailBean {
    public String money = "";
    public String acc_balance = "";
    public String ctime = "";
    public String desc = "";
}
