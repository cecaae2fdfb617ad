/*
 * Holds a name-value string pair that can travel through an Android Parcel.
 */
package com.dalberix.cfp.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NameValueBean implements Parcelable {
	public String name="";
	public String value="";

	public NameValueBean() {
	}

	/**
	 * Reads name then value, the same order writeToParcel writes them; changing only one side
	 * would swap the fields on read.
	 */
	protected NameValueBean(Parcel in) {
		name = in.readString();
		value = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(value);
	}

	/**
	 * Parcelable requires this so the platform can rebuild single instances and typed arrays.
	 */
	public static final Parcelable.Creator<NameValueBean> CREATOR = new Parcelable.Creator<NameValueBean>() {
		@Override
		public NameValueBean createFromParcel(Parcel in) {
			return new NameValueBean(in);
		}

		@Override
		public NameValueBean[] newArray(int size) {
			return new NameValueBean[size];
		}
	};
}
