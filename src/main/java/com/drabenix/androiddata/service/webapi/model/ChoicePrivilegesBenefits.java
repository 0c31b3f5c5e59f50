/*
 * Groups a title with a list of ChoicePrivilegesBenefit entries and makes the group Parcelable.
 * Gson fills the list from the choicePrivilegesBenefit key. When parceled, the title goes first
 * and the list second: it is written with writeNullableList and read back with readList, using the
 * element class's class loader so the entries can be recreated.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChoicePrivilegesBenefits implements Parcelable {
    private String title;
    @SerializedName("choicePrivilegesBenefit")
    private List<ChoicePrivilegesBenefit> choicePrivilegesBenefitList;

    /**
     * Starts with an empty list so callers can iterate or add before any data is set. If the JSON
     * lacks the key, Gson, which uses this constructor, leaves the empty list in place.
     */
    public ChoicePrivilegesBenefits() {
        choicePrivilegesBenefitList = new ArrayList<>();
    }

    public ChoicePrivilegesBenefits(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ChoicePrivilegesBenefit> getChoicePrivilegesBenefitList() {
        return choicePrivilegesBenefitList;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Replaces any existing list with a new empty one before reading, so refilling an object drops
     * the old entries instead of appending to them.
     */
    public void readFromParcel(Parcel parcel) {
        title = ParcelUtils.readString(parcel);
        choicePrivilegesBenefitList = new ArrayList<>();
        ParcelUtils.readList(parcel, choicePrivilegesBenefitList, ChoicePrivilegesBenefit.class.getClassLoader());
    }

    public void setChoicePrivilegesBenefitList(List<ChoicePrivilegesBenefit> choicePrivilegesBenefitList) {
        this.choicePrivilegesBenefitList = choicePrivilegesBenefitList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Parcelable.Creator<ChoicePrivilegesBenefits> CREATOR = new Parcelable.Creator<ChoicePrivilegesBenefits>() {
        @Override
        public ChoicePrivilegesBenefits createFromParcel(Parcel parcel) {
            return new ChoicePrivilegesBenefits(parcel);
        }
        @Override
        public ChoicePrivilegesBenefits[] newArray(int size) {
            return new ChoicePrivilegesBenefits[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeString(parcel, title);
        ParcelUtils.writeNullableList(parcel, choicePrivilegesBenefitList);
    }
}
