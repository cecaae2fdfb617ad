/*
 * Holds account totals as strings. getTotalAmount divides by 100 and getProfitTenThousand by
 * 10000, e.g. "26.00" gives 0.26.
 */
package com.dalberix.cfp.entity;

/**
 * "account":{"total_amount":"26.00","profit_ten_thousand":"0.00000"}
 */
public class RedeemAccount{
    public String total_amount="0";
    public String profit_ten_thousand="0";

    public double getTotalAmount() {
        return Double.parseDouble(total_amount)/100.0d;
    }

    public double getProfitTenThousand() {
        return Double.valueOf(profit_ten_thousand)/10000.0;
    }
}
