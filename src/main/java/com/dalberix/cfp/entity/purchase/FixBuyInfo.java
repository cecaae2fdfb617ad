/*
 * Carries purchase amounts as strings and can be passed between Android components as a
 * Parcelable. Only interest, ableMoney and balance travel through the Parcel; a copy rebuilt by
 * createFromParcel keeps the default unit "0" and null infoList and authInfo.
 */
package com.dalberix.cfp.entity.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalberix.cfp.entity.NameValueBean;

import com.dalberix.library.util.TextHelper;

import java.util.List;

public class FixBuyInfo implements Parcelable{

    public String interest="0";
    public String ableMoney ="0";
    public String unit ="0";
	public String balance =""; //存管账户余额
    public List<NameValueBean> infoList = null;
    public FixAuthInfo authInfo = null;

    /**
     * Parses unit as an int and widens it to float; the default "0" gives 0.0.
     */
    public float getUnit(){
        return Integer.parseInt(unit);
    }
    public double getAbleMoney(){
        if(!TextHelper.isEmpty(ableMoney)){
			return Double.valueOf(ableMoney).doubleValue();
        }else{
            return Double.valueOf(0).doubleValue();
        }
    }

    public double getBlance() {
        // Commas are stripped before parsing, so "1,234.50" gives 1234.5; an empty balance gives
        // 0.
        if(!TextHelper.isEmpty(balance)){
			String realBalance = balance;
			realBalance = realBalance.replace(",","");
            return Double.parseDouble(realBalance);

        }else {
            return Double.valueOf(0).doubleValue();

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or fields land in
        // the wrong place.
        dest.writeString(interest);
        dest.writeString(ableMoney);
        dest.writeString(balance);
    }

    public static final Parcelable.Creator<FixBuyInfo> CREATOR = new Parcelable.Creator<FixBuyInfo>() {
        @Override
        public FixBuyInfo createFromParcel(Parcel in) {
            return new FixBuyInfo(in);
        }

        @Override
        public FixBuyInfo[] newArray(int size) {
            return new FixBuyInfo[size];
        }
    };

    protected FixBuyInfo(Parcel in) {
        interest = in.readString();
        ableMoney = in.readString();
        balance = in.readString();
    }
}
