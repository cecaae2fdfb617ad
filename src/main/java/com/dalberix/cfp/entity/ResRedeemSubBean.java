/*
 * Holds one redemption result: order id, sub-account name and amount strings, with redeem_amount
 * defaulting to "0".
 */
package com.dalberix.cfp.entity;

/**
 * "order_id":"...","sub_account":"银行零钱包虚拟宝","redeem_amount":"0.02","total_demand_amount":"0.02",
 */
public class ResRedeemSubBean {

    public String sub_account="";
    public String redeem_amount="0";
    public String total_demand_amount="";
    public String order_id="";
}
