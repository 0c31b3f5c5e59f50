/*
 * Carries a short and a long text description of a cancellation policy and passes them through a
 * Parcel. An instance can be built empty and filled by the setters, or rebuilt from a parcel; in
 * that case readFromParcel must take the two strings in the same order writeToParcel put them.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

public class CancellationPolicy implements Parcelable {

    private String shortDescription;
    private String longDescription;

    /**
     * Leaves both descriptions null until the setters run.
     */
    public CancellationPolicy() {

    }

    public CancellationPolicy(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void readFromParcel(Parcel parcel) {
        shortDescription = ParcelUtils.readString(parcel);
        longDescription = ParcelUtils.readString(parcel);
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public static final Parcelable.Creator<CancellationPolicy> CREATOR = new Parcelable.Creator<CancellationPolicy>() {
        @Override
        public CancellationPolicy createFromParcel(Parcel parcel) {
            return new CancellationPolicy(parcel);
        }
        @Override
        public CancellationPolicy[] newArray(int size) {
            return new CancellationPolicy[size];
        }
    };

    /**
     * Short description first, then long; reversing only one side would swap the two texts on the
     * receiving end.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeString(parcel, shortDescription);
        ParcelUtils.writeString(parcel, longDescription);
    }
}
