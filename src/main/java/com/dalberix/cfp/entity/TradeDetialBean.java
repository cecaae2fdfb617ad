/*
 * Holds a trade record as strings plus an optional FailExtBean for failure details.
 */
package com.dalberix.cfp.entity;

public class TradeDetialBean{
    public String order_id="";
    public String user_id="";
    public String amount="";
    public String pay_succ="";
    public String pay_time="";
    public FailExtBean fail_ext = null;
    public String curr_balance="";
    public String ctime="";
    /**
     * Parses amount as an integer and divides by 100 with truncation, so "250" gives 2 and a
     * decimal string such as "2.50" throws.
     */
    public int getAmount() {
        return Integer.parseInt(amount)/100;
    }

    public int getPaySucc() {
        return Integer.parseInt(pay_succ);
    }
}
