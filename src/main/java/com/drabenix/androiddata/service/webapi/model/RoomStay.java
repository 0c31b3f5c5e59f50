/*
 * Holds adults, minors with their ages, an extra-bed choice and a room count on top of what
 * RoomStayCharges holds, and carries them across Android Parcels. writeToParcel writes the
 * parent's data first and then these fields in a fixed sequence. readFromParcel reads them back in
 * that same sequence, and both the Parcel constructor and CREATOR go through it. Equality and
 * hashing extend the parent's results with the scalar fields.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed;

import java.util.ArrayList;
import java.util.List;

public class RoomStay extends RoomStayCharges implements Parcelable {

    private Integer adults;
    private List<Integer> ageOfMinors;
    private Integer minors;
    private ExtraBed extraBed;
    private Integer numberOfRooms;

    /**
     * Starts with an empty list so getAgeOfMinors returns non-null until setAgeOfMinors is given
     * null.
     */
    public RoomStay() {
        ageOfMinors = new ArrayList<Integer>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Parent state is compared first. ageOfMinors is not compared, so stays differing only in
        // minors' ages are equal; hashCode leaves it out as well, keeping the two consistent.
        if (!super.equals(o)) return false;

        RoomStay roomStay = (RoomStay) o;

        if (adults != null ? !adults.equals(roomStay.adults) : roomStay.adults != null) return false;
        if (minors != null ? !minors.equals(roomStay.minors) : roomStay.minors != null) return false;
        if (extraBed != roomStay.extraBed) return false;
        return numberOfRooms != null ? numberOfRooms.equals(roomStay.numberOfRooms) : roomStay.numberOfRooms == null;

    }

    public Integer getAdults() {
        return adults;
    }

    public List<Integer> getAgeOfMinors() {
        return ageOfMinors;
    }

    public ExtraBed getExtraBed() {
        return extraBed;
    }

    public Integer getMinors() {
        return minors;
    }

    public Integer getNumberOfRooms() {
        return numberOfRooms;
    }

    @Override
    public int hashCode() {
        // Seeds with the parent's hash and folds in each field with multiplier 31; a null field
        // adds 0.
        int result = super.hashCode();
        result = 31 * result + (adults != null ? adults.hashCode() : 0);
        result = 31 * result + (minors != null ? minors.hashCode() : 0);
        result = 31 * result + (extraBed != null ? extraBed.hashCode() : 0);
        result = 31 * result + (numberOfRooms != null ? numberOfRooms.hashCode() : 0);
        return result;
    }

    @Override
    public void readFromParcel(Parcel src) {
        // The sequence here must mirror writeToParcel exactly: super, adults, minors, extraBed,
        // numberOfRooms, ageOfMinors. Reading one out of place would shift every later value.
        super.readFromParcel(src);
        adults = ParcelUtils.readNullableInt(src);
        minors = ParcelUtils.readNullableInt(src);
        extraBed = ParcelUtils.readEnum(src, ExtraBed.class);
        numberOfRooms = ParcelUtils.readNullableInt(src);
        // A fresh list is filled in place, replacing any list set before.
        ageOfMinors = new ArrayList<Integer>();
        ParcelUtils.readList(src, ageOfMinors, Integer.class.getClassLoader());
    }

    public void setAdults(Integer adults) {
        this.adults = adults;
    }

    public void setAgeOfMinors(List<Integer> ageOfMinors) {
        this.ageOfMinors = ageOfMinors;
    }

    public void setExtraBed(ExtraBed extraBed) {
        this.extraBed = extraBed;
    }

    public void setMinors(Integer minors) {
        this.minors = minors;
    }

    public void setNumberOfRooms(Integer numberOfRooms) {
        this.numberOfRooms = numberOfRooms;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first so that readFromParcel's super call consumes it before this
        // class's values.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeNullableInt(dest, adults);
        ParcelUtils.writeNullableInt(dest, minors);
        ParcelUtils.writeEnum(dest, extraBed);
        ParcelUtils.writeNullableInt(dest, numberOfRooms);
        ParcelUtils.writeNullableList(dest, ageOfMinors);
    }

    /**
     * Does not run the no-arg constructor; ageOfMinors is assigned by readFromParcel instead.
     */
    public RoomStay(Parcel p) {
        readFromParcel(p);
    }

    public static final Parcelable.Creator<RoomStay> CREATOR = new Parcelable.Creator<RoomStay>() {
        @Override
        public RoomStay createFromParcel(Parcel in) {
            return new RoomStay(in);
        }

        @Override
        public RoomStay[] newArray(int size) {
            return new RoomStay[size];
        }
    };
}
