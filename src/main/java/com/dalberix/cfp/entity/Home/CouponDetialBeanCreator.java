/*
 * Restores a CouponDetialBean from a Parcel by creating an empty bean and assigning each field in
 * turn.
 */
package com.dalberix.cfp.entity.Home;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponDetialBeanCreator implements Parcelable.Creator<CouponDetialBean> {
        @Override
        public CouponDetialBean createFromParcel(Parcel in) {
            // Reads follow CouponDetialBean.writeToParcel's order exactly; the checked flag is one
            // byte, and any nonzero value means true.
            CouponDetialBean bean = new CouponDetialBean();
            bean.coupon_id = in.readString();
            bean.amount = in.readString();
            bean.coupon_name = in.readString();
            bean.expire_time = in.readString();
            bean.checked = in.readByte() != 0;
            bean.status = in.readString();
            bean.desc = in.readString();
            return bean;
        }

        @Override
        public CouponDetialBean[] newArray(int size) {
            return new CouponDetialBean[size];
        }
}
