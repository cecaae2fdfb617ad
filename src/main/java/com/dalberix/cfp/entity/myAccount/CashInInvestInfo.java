/*
 * Holds amount strings and a relative url. Getters scale the amounts down by 100 and prefix the
 * url with ApiUrls.ucBaseUrl.
 */
package com.dalberix.cfp.entity.myAccount;

import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.library.util.TextHelper;

public class CashInInvestInfo {
    public String expected_buxi = "";
    public String demand_total_amount = "";
    public String demand_yesterday_interest = "";
    public String url = "";
    public String buxi_desc = "";
    /**
     * Values that TextHelper.isEmpty treats as empty give 0; otherwise "250" gives 2.5.
     */
    public double getExpectBx(){
        return TextHelper.isEmpty(expected_buxi)?0:Double.valueOf(expected_buxi)/100;
    }
    public double getDemandTotalAmount(){
        return TextHelper.isEmpty(demand_total_amount)?0:Double.valueOf(demand_total_amount)/100;
    }
    public double getDemandYesterdayInterst(){
        return TextHelper.isEmpty(demand_yesterday_interest)?0:Double.valueOf(demand_yesterday_interest)/100;
    }
    /**
     * Joins the base and url by plain concatenation, adding no separator.
     */
    public String getUlr(){
        return ApiUrls.ucBaseUrl+url;
    }
}
