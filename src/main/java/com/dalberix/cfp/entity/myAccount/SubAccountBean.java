/*
 * Represents one sub-account with an id, a name, amounts, default and checked flags, and a bill
 * link, and passes it between Android components as a Parcelable. Amounts and interest are stored
 * as raw numbers, and the getters divide them by 100. The Parcel constructor and writeToParcel
 * share one field order.
 */
package com.dalberix.cfp.entity.myAccount;

import android.os.Parcel;
import android.os.Parcelable;

public class SubAccountBean implements Parcelable {
    public String sub_user_id = "";
    public String name = "";
    public String demand_total_amount = "0";

    public int is_default = 0;
    public int isChecked = 0;

    public String bill_link = "";
    public double demand_yesterday_interest = 0;
    public double expected_buxi = 0;
    public double demand_total_interest = 0;

    /**
     * Plain division: a stored 250 returns 2.5, and the raw field is left unchanged.
     */
    public double getDemand_yesterday_interest() {
        return demand_yesterday_interest / 100;
    }

    public double getExpected_buxi() {
        return expected_buxi / 100;
    }

    public double getDemand_total_interest() {
        return demand_total_interest / 100;
    }

    /**
     * As the only declared constructor, it leaves the class without an implicit no-arg
     * constructor.
     */
    protected SubAccountBean(Parcel in) {
        sub_user_id = in.readString();
        name = in.readString();
        demand_total_amount = in.readString();
        is_default = in.readInt();
        isChecked = in.readInt();
        demand_yesterday_interest = in.readDouble();
        expected_buxi = in.readDouble();
        bill_link = in.readString();
        demand_total_interest = in.readDouble();
    }

    /**
     * Formats the scaled value through string concatenation: "12345" gives "123.45" and "100"
     * gives "1.0".
     */
    public String getDemand_total_amount() {
        return getDemand_total_amountf() + "";
    }

    public double getDemand_total_amountf() {
        return Double.parseDouble(demand_total_amount) / 100;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sub_user_id);
        dest.writeString(name);
        dest.writeString(demand_total_amount);
        dest.writeInt(is_default);
        dest.writeInt(isChecked);
        dest.writeDouble(demand_yesterday_interest);
        dest.writeDouble(expected_buxi);
        dest.writeString(bill_link);
        dest.writeDouble(demand_total_interest);
    }

    public static final Creator<SubAccountBean> CREATOR = new SubAccountBeanCreator();
}
