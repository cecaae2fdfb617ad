/*
 * Wraps a list of coupon beans; the constructor keeps the caller's list reference, so later
 * changes to that list show through getCoupons.
 */
package com.dalberix.cfp.ui.holder;

import com.dalberix.cfp.entity.Home.CouponDetialBean;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListHolder {

    private List<CouponDetialBean> coupons;

    public List<CouponDetialBean> getCoupons(){
        return coupons;
    }

    public CouponListHolder(List<CouponDetialBean> couponDetialBeans) {
        this.coupons = couponDetialBeans;
    }

}
