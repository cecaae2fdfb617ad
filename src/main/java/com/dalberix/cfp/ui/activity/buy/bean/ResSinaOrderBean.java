/*
 * Holds an order record of twelve string fields and carries it across Parcel boundaries.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.dalberix.cfp.ui.activity.buy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResSinaOrderBean implements Parcelable {

    /**
     * The Parcel constructor is the only one and reads every field, so these defaults, including
     * amount's "0", are replaced each time an instance is built. A field written as null comes
     * back as null.
     */
    public String order_id = "";
    public String user_id = "";
    public String amount = "0";
    public String status = "";
    public String total_demand_amount = "";
    public String curr_balance = "";
    public String ctime = "";
    public String finish_time = "";
    public String sub_account = "";
    public String err_msg = "";
    public String fee = "";
    public String withdraw_id = "";

    /**
     * Reads must keep the same order and count as writeToParcel. A new field has to go at the same
     * position in both, or every later field shifts.
     */
    protected ResSinaOrderBean(Parcel in) {
        order_id = in.readString();
        user_id = in.readString();
        amount = in.readString();
        status = in.readString();
        total_demand_amount = in.readString();
        curr_balance = in.readString();
        ctime = in.readString();
        finish_time = in.readString();
        sub_account = in.readString();
        err_msg = in.readString();
        fee = in.readString();
        withdraw_id = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. newArray only allocates the
     * array, leaving each slot null.
     */
    public static final Creator<ResSinaOrderBean> CREATOR = new Creator<ResSinaOrderBean>() {
        @Override
        public ResSinaOrderBean createFromParcel(Parcel in) {
            return new ResSinaOrderBean(in);
        }

        @Override
        public ResSinaOrderBean[] newArray(int size) {
            return new ResSinaOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero flags that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
        dest.writeString(user_id);
        dest.writeString(amount);
        dest.writeString(status);
        dest.writeString(total_demand_amount);
        dest.writeString(curr_balance);
        dest.writeString(ctime);
        dest.writeString(finish_time);
        dest.writeString(sub_account);
        dest.writeString(err_msg);
        dest.writeString(fee);
        dest.writeString(withdraw_id);
    }
}
