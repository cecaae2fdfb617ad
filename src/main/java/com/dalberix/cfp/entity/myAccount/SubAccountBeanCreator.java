/*
 * Rebuilds SubAccountBean instances by passing the Parcel to the bean's protected constructor,
 * which it can reach because both classes share a package, and also creates typed arrays.
 */
package com.dalberix.cfp.entity.myAccount;

import android.os.Parcel;
import android.os.Parcelable;

final class SubAccountBeanCreator implements Parcelable.Creator<SubAccountBean> {
    @Override
    public SubAccountBean createFromParcel(Parcel in) {
        return new SubAccountBean(in);
    }

    @Override
    public SubAccountBean[] newArray(int size) {
        return new SubAccountBean[size];
    }
}
