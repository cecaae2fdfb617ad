/*
 * Keeps account amounts as numeric strings, with getters that parse each value using
 * Double.valueOf and divide it by 100.
 */
package com.dalberix.cfp.entity.Home;

public class UserAccountBean {
    public String curr_balance = "0";
    public String demand_total_amount = "0";
    public String all_demand_total_amount = "0";
    public String demand_total_interest = "0";
    public String demand_yesterday_interest = "0";
    public String wealth_amount = "";
    /**
     * For example, "12345" returns 123.45 and the default "0" returns 0.0.
     */
    public double getCurrBalance() {
        return Double.valueOf(curr_balance)/100;
    }

    public double getDemandTotalAmount() {
        return Double.valueOf(demand_total_amount)/100;
    }

    /**
     * wealth_amount defaults to an empty string, which Double.valueOf rejects with
     * NumberFormatException until a number is set.
     */
    public double get_wealth_amount() {
        return Double.valueOf(wealth_amount)/100;
    }
    
    public double getAllDemandTotalAmount() {
        return Double.valueOf(all_demand_total_amount)/100;
    }

    public double getDemandTotalInterest(){return Double.valueOf(demand_total_interest)/100;}

    public double getDemandYesterdayInvest(){return Double.valueOf(demand_yesterday_interest)/100;}
}
