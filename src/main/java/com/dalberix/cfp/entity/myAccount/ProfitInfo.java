/*
 * Records a date along with its interest amount and total interest amount strings.
 */
package com.dalberix.cfp.entity.myAccount;

public class ProfitInfo {
    public String date = "";
    public String interest_amount = "";
    public String total_interest_amount = "";
}
