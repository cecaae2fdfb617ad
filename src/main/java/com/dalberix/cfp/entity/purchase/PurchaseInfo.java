/*
 * Groups the account, coupon list, user auth info, sub-account list and settlement text of a
 * purchase response; object fields start as null, so readers must check them.
 */
package com.dalberix.cfp.entity.purchase;

import com.dalberix.cfp.entity.Home.CouponDetialBean;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.entity.myAccount.SubAccountBean;

import java.util.ArrayList;
import java.util.List;

public class PurchaseInfo   {
    public  Account  account=null;
    public  List<CouponDetialBean>  coupon_list=null;
	public  UserAuthBean auth_info=null;   //用户信息
	public ArrayList<SubAccountBean> sub_user_list = null; //子账户列表
	public String interest_desc = ""; //结算文案
}
