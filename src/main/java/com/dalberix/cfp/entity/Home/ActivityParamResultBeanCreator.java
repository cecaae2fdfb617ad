/*
 * Rebuilds ActivityParamResultBean objects from a Parcel by passing it to the bean's Parcel
 * constructor, and allocates typed arrays of the requested size.
 */
package com.dalberix.cfp.entity.Home;

import android.os.Parcel;
import android.os.Parcelable;

final class ActivityParamResultBeanCreator implements Parcelable.Creator<ActivityParamResultBean> {
        @Override
        public ActivityParamResultBean createFromParcel(Parcel in) {
            return new ActivityParamResultBean(in);
        }

        @Override
        public ActivityParamResultBean[] newArray(int size) {
            return new ActivityParamResultBean[size];
        }
}
