/*
 * Bundles account info, coupon count, auth info, a sub-account count and a list of TradeingBean
 * entries with several text fields.
 */
package com.dalberix.cfp.entity.Home;

import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.entity.myAccount.CouponCountBean;

import java.util.List;

public class MyHomeBean {
    public UserAccountBean account_info = null;
    public CouponCountBean coupon = null;
    public List<TradeingBean> advance_trade = null;
    public String expected_buxi = "0";
    public UserAuthBean auth_info = null;
    public AccountNumBean sub_account = null;
    public String buxi_desc = "";
    public String inviteFriendProfit = "";

    /**
     * Scales expected_buxi down by 100: the default "0" gives 0.0 and "1500" gives 15.0, while a
     * non-numeric value throws NumberFormatException.
     */
    public double getExpectBx(){
        return Double.valueOf(expected_buxi)/100;
    }

    public class TradeingBean{
        public String type = "";
        public String order_id = "";
    }

}
