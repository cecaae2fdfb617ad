/*
 * Holds a coupon count and a show value, both as strings.
 */
package com.dalberix.cfp.entity.myAccount;

public class CouponCountBean {
    public String count = "";
    public String show = "0";
}
