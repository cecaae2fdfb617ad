/*
 * Holds withdrawal fee settings and builds the fee notice text from them.
 */
package com.dalberix.cfp.entity.purchase;

public class LoadCashBean {

    public String today_charge_times ="";
    public String fee_required ="";
    public String curr_balance ="0";
    public String fee_rate="0";
    public String fee_min="";
    public String fee_max="";
	public String getPromit(){
		StringBuffer sb= new StringBuffer("每个自然月免费提现2次，超过2次将收取提现额");
		// fee_rate is divided by 10 before being shown as a percent, so "5" prints 0.5%.
		sb.append(Double.parseDouble(fee_rate)/10);
		sb.append("%的手续费(最低").append(fee_min).append("元最高").append(fee_max).append("元)");
		return sb.toString();
	}
	public int getTodayChargeTimes(){
		return Integer.parseInt(today_charge_times);
	}
}
