/*
 * Carries the settings for a result screen (title, success flag, message, and up to two buttons
 * with their labels and action types) and passes them between Android components as a Parcelable.
 * The two constructors fill in either one button or both. writeToParcel and the Parcel constructor
 * save and restore all ten fields in one fixed order. CREATOR sends unparceling back to that
 * constructor.
 */
package com.dalberix.cfp.entity.Home;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityParamResultBean implements Parcelable{
    public String activityTitle = "";
    public boolean isSucces = false;
    public String resultMsgTitle = "";
    public String resultMsg = "";
    public boolean showBtn1 = false;
    public boolean showBtn2 = false;
    public String btn1Txt = "";
    public String btn2Txt = "";
    public String btn1ActionType = "";
    public String btn2ActionType = "";

    /**
     * Sets up only the first button. The second stays hidden, with empty text and action type from
     * the field defaults.
     */
    public ActivityParamResultBean(String activityTitle, boolean isSucces, String resultMsgTitle, String resultMsg, boolean showBtn1, String btn1Txt, String btn1ActionType) {
        this.activityTitle = activityTitle;
        this.isSucces = isSucces;
        this.resultMsgTitle = resultMsgTitle;
        this.resultMsg = resultMsg;
        this.showBtn1 = showBtn1;
        this.btn1Txt = btn1Txt;
        this.btn1ActionType = btn1ActionType;
    }

    public ActivityParamResultBean(String activityTitle, boolean isSucces, String resultMsgTitle, String resultMsg, boolean showBtn1, String btn1Txt, String btn1ActionType, boolean showBtn2, String btn2Txt, String btn2ActionType) {
        this.activityTitle = activityTitle;
        this.isSucces = isSucces;
        this.resultMsgTitle = resultMsgTitle;
        this.resultMsg = resultMsg;
        this.showBtn1 = showBtn1;
        this.btn1Txt = btn1Txt;
        this.btn1ActionType = btn1ActionType;
        this.showBtn2 = showBtn2;
        this.btn2Txt = btn2Txt;
        this.btn2ActionType = btn2ActionType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side alone
     * shifts every later value into the wrong field.
     */
    protected ActivityParamResultBean(Parcel in) {
        activityTitle = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads as true.
        isSucces = in.readByte() != 0;
        resultMsgTitle = in.readString();
        resultMsg = in.readString();
        showBtn1 = in.readByte() != 0;
        showBtn2 = in.readByte() != 0;
        btn1Txt = in.readString();
        btn2Txt = in.readString();
        btn1ActionType = in.readString();
        btn2ActionType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityTitle);
        dest.writeByte((byte) (isSucces ? 1 : 0));
        dest.writeString(resultMsgTitle);
        dest.writeString(resultMsg);
        dest.writeByte((byte) (showBtn1 ? 1 : 0));
        dest.writeByte((byte) (showBtn2 ? 1 : 0));
        dest.writeString(btn1Txt);
        dest.writeString(btn2Txt);
        dest.writeString(btn1ActionType);
        dest.writeString(btn2ActionType);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<ActivityParamResultBean> CREATOR = new ActivityParamResultBeanCreator();
}
