/*
 * Holds a redeem response: the account totals, a list of SubAccountBean entries and a list of
 * CouponDetialBean entries.
 */
package com.dalberix.cfp.entity;

import com.dalberix.cfp.entity.Home.CouponDetialBean;
import com.dalberix.cfp.entity.myAccount.SubAccountBean;

import java.util.ArrayList;
import java.util.List;

public class ResRedeemBean{
	public RedeemAccount account;
	public ArrayList<SubAccountBean> sub_user_list = null;
	public List<CouponDetialBean> coupon_list;
}
