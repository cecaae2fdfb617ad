/*
 * Describes one coupon (id, amount, name, expiry, status, description and a checked flag) and
 * writes it to a Parcel. It has no Parcel constructor, so the companion creator rebuilds it field
 * by field, and that creator's read order must mirror writeToParcel.
 */
package com.dalberix.cfp.entity.Home;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponDetialBean implements Parcelable {
    public String coupon_id = "";
    public String amount = "";
    public String coupon_name = "";
    public String expire_time = "";
    public boolean checked = false;
    public String status = "";
    public String desc = "";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coupon_id);
        dest.writeString(amount);
        dest.writeString(coupon_name);
        dest.writeString(expire_time);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(status);
        dest.writeString(desc);
    }

    public static final Creator<CouponDetialBean> CREATOR = new CouponDetialBeanCreator();
}
