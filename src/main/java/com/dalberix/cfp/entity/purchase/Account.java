/*
 * Holds account figures received as numeric strings and converts them on each read: money fields
 * are divided by 100 and rate fields by bai, which is 10000. Every getter parses its string again
 * on each call, so nothing is cached.
 */
package com.dalberix.cfp.entity.purchase;

import com.dalberix.library.util.TextHelper;

public class Account {

    /**
     * Divisor for the rate fields; for example "650" / bai gives 0.065.
     */
    private static final double bai=10000f;
    // 保留到分
    public String able_buy_amount = "0"; // 可买金额
    public String balance = "0";         // 账户余额
    public String fixed_extra_interest = "0";// 加息利率
    public String interest_rate_year="0"; //基础年化
    public String compound_interest_rate_year="0";

	public String newuser_extra_rate="";  //新用户加息利率
	public String demand_balance_amount = "";  // 【现金理财】分
	public String invest_balance_amount =""; // 现金型标的资金分
	public String invest_balance_amount_desc="";
	public String invest_balance_amount_tips="";

    /**
     * Double parse then divide by 100, so "12345" gives 123.45.
     */
    public Double getAble_buy_amount() {
        return Double.parseDouble(able_buy_amount)/100f;
    }
    
    /**
     * Integer parse and integer division truncate: "12345" gives 123, and a string with a decimal
     * point throws NumberFormatException.
     */
    public int getAbleBuyAmout() {
		return Integer.parseInt(able_buy_amount) / 100;
	}

    public double getBalance() {
        return Double.parseDouble(balance)/100f;
    }

    public double getFixed_extra_interest() {
        return Double.parseDouble(fixed_extra_interest)/bai;
    }

    public double getInterest_rate_year() {
        return Double.parseDouble(interest_rate_year)/bai;
    }

    public double getCompound_interest_rate_year() {
        return Double.parseDouble(compound_interest_rate_year)/bai;
    }
	//获取总年化收益率：基础年化收益率+新用户加息利率+活动加息利率
    public double getComplexYearRate(){
		// Empty strings are skipped and the sum is scaled once at the end: "600" + "100" + "50"
		// gives 750 / 10000 = 0.075.
		double p= 0;
		if(!TextHelper.isEmpty(interest_rate_year))
			p+=Double.parseDouble(interest_rate_year);
		if(!TextHelper.isEmpty(newuser_extra_rate))
			p+=Double.parseDouble(newuser_extra_rate);
		if(!TextHelper.isEmpty(fixed_extra_interest))
			p+=Double.parseDouble(fixed_extra_interest);
		return p/bai;
	}
	//新用户加息利率，单位为 %
    public double getNewUserRate(){
        // Divides by 100, not bai, and any parse failure leaves 0.
        double p = 0;
        try {
			if(!TextHelper.isEmpty(newuser_extra_rate))
            	p = Double.parseDouble(newuser_extra_rate)/100f;
        }catch (Exception ex){}
        return p;
    }

    public double getDemanBalanceAmount() {
        return TextHelper.isEmpty(demand_balance_amount)?0:Double.parseDouble(demand_balance_amount)/100f;
    }

    public double getBalanceAmount() {
		return TextHelper.isEmpty(invest_balance_amount)?0:Double.parseDouble(invest_balance_amount)/100f;
    }
}
