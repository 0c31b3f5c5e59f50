/*
 * Wraps a single category string so it can be compared, hashed and passed between Android
 * components as a Parcelable. Equality and hashCode both rest on category alone, with two null
 * categories counting as equal, and the parcel holds only that one string.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.Objects;

public class RatePlanCategory implements Parcelable {

    private String category;

    /**
     * Android rebuilds instances through this CREATOR, which hands off to the Parcel constructor
     * and so to readFromParcel.
     */
    public static final Parcelable.Creator<RatePlanCategory> CREATOR = new Parcelable.Creator<RatePlanCategory>() {
        public RatePlanCategory createFromParcel(Parcel in) {
            return new RatePlanCategory(in);
        }

        public RatePlanCategory[] newArray(int size) {
            return new RatePlanCategory[size];
        }
    };

    public RatePlanCategory() {
    }

    public RatePlanCategory(String category) {
        this.category = category;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RatePlanCategory that = (RatePlanCategory) o;
        return Objects.equals(category, that.category);
    }

    public String getCategory() {
        return category;
    }

    @Override
    public int hashCode() {
        return Objects.hash(category);
    }

    public void readFromParcel(Parcel in) {
        // Mirrors writeToParcel, which writes only category; any added field needs the same
        // position in both methods.
        category = ParcelUtils.readString(in);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, this.category);
    }

    public RatePlanCategory(Parcel in) {
        readFromParcel(in);
    }
}
