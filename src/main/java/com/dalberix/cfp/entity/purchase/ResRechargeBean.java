/*
 * Holds a recharge ticket and an out_trade_no string, both empty by default.
 */
package com.dalberix.cfp.entity.purchase;

public class ResRechargeBean {
    public String ticket="";  //充值票据
    public String out_trade_no="";
}
