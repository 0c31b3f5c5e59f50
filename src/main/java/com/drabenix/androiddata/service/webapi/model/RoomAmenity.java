/*
 * A room amenity record with a code, a description and a nullable Boolean charge flag, passed
 * between Android components as a Parcelable.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

public class RoomAmenity implements Parcelable {
    /**
     * Boxed, so it can be true, false or null when the source gave no value.
     */
    private Boolean charge;
    private String code;
    private String description;

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getCharge() {
        return charge;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public RoomAmenity() {
    }

    /**
     * Reads code, description, then charge, which differs from the field declaration order;
     * writeToParcel must keep this same sequence or the values land in the wrong fields.
     */
    public void readFromParcel(final Parcel in) {
        this.code = ParcelUtils.readString(in);
        this.description = ParcelUtils.readString(in);
        this.charge = ParcelUtils.readBoolean(in);
    }

    public void setCharge(final Boolean charge) {
        this.charge = charge;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        ParcelUtils.writeString(out, code);
        ParcelUtils.writeString(out, description);
        ParcelUtils.writeBoolean(out, charge);
    }

    /**
     * Android finds this field by name and uses the Parcel constructor, which calls
     * readFromParcel, to recreate amenities.
     */
    public static final Parcelable.Creator<RoomAmenity> CREATOR = new Parcelable.Creator<RoomAmenity>() {
        @Override
        public RoomAmenity createFromParcel(final Parcel in) {
            return new RoomAmenity(in);
        }

        @Override
        public RoomAmenity[] newArray(final int size) {
            return new RoomAmenity[size];
        }
    };

    public RoomAmenity(final Parcel in) {
        readFromParcel(in);
    }
}
