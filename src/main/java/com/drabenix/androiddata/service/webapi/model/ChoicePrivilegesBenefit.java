/*
 * Holds one benefit entry, an icon reference and its text. Gson fills it from the JSON keys named
 * in the annotations, and it is passed between components through a Parcel, icon first and then
 * text.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import com.google.gson.annotations.SerializedName;

public class ChoicePrivilegesBenefit implements Parcelable {
    /**
     * The JSON key benefitIcon lands in resId. It is kept as a String, not as an int resource id.
     */
    @SerializedName("benefitIcon")
    private String resId;
    @SerializedName("benefitText")
    private String text;

    public ChoicePrivilegesBenefit() {

    }

    public ChoicePrivilegesBenefit(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getResId() {
        return resId;
    }

    public String getText() {
        return text;
    }

    /**
     * Reads resId before text, matching writeToParcel. It is public, so an existing object can be
     * refilled.
     */
    public void readFromParcel(Parcel parcel) {
        this.resId = ParcelUtils.readString(parcel);
        this.text = ParcelUtils.readString(parcel);
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static final Parcelable.Creator<ChoicePrivilegesBenefit> CREATOR = new Parcelable.Creator<ChoicePrivilegesBenefit>() {
        @Override
        public ChoicePrivilegesBenefit createFromParcel(Parcel parcel) {
            return new ChoicePrivilegesBenefit(parcel);
        }
        @Override
        public ChoicePrivilegesBenefit[] newArray(int size) {
            return new ChoicePrivilegesBenefit[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeString(parcel, resId);
        ParcelUtils.writeString(parcel, text);
    }
}
