package com.drabenix.androiddata.service.webapi.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Occupancy and room choice for a single room. minors and the size of ageOfMinors are stored
 * separately and never checked against each other.
 */
@SuppressWarnings({"unused"})
public class RoomCriteria implements Parcelable {
    private Integer adults;
    private Integer minors;
    private List<Integer> ageOfMinors = new ArrayList<Integer>();

    private String roomCode;
    private ExtraBed extraBed;

    public RoomCriteria() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        // List equality depends on order, so ages [5, 8] and [8, 5] make two rooms unequal.
        RoomCriteria roomCriteria = (RoomCriteria) o;
        return Objects.equals(adults, roomCriteria.adults) && Objects.equals(minors, roomCriteria.minors) && Objects
                .equals(roomCode, roomCriteria.roomCode) && Objects.equals(extraBed, roomCriteria.extraBed) && Objects
                .equals(ageOfMinors, roomCriteria.ageOfMinors);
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

    public String getRoomCode() {
        return roomCode;
    }

    @Override public int hashCode() {
        return Objects.hash(adults, minors, roomCode, extraBed, ageOfMinors);
    }

    public void readFromParcel(Parcel in) {
        this.adults = ParcelUtils.readNullableInt(in);
        this.minors = ParcelUtils.readNullableInt(in);
        this.roomCode = ParcelUtils.readString(in);
        this.extraBed = ParcelUtils.readEnum(in, ExtraBed.class);
        // readFromParcel is public and may run on an existing object whose list is shared with a
        // caller through setAgeOfMinors. A fresh list keeps the read from altering that shared list.
        this.ageOfMinors = new ArrayList<Integer>();
        ParcelUtils.readList(in, ageOfMinors, Integer.class.getClassLoader());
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

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match readFromParcel: adults, minors, roomCode, extraBed, then the
        // ages.
        ParcelUtils.writeNullableInt(dest, this.adults);
        ParcelUtils.writeNullableInt(dest, this.minors);
        ParcelUtils.writeString(dest, this.roomCode);
        ParcelUtils.writeEnum(dest, this.extraBed);
        ParcelUtils.writeNullableList(dest, this.ageOfMinors);
    }

    /**
     * This special constructor allows you to create a NEW roomCriteria object that
     * is a copy of a prior one. The list of minors' ages is copied, not shared with the original.
     *
     * @param orgRoomCriteria Original RoomCriteria to be copied.
     */
    public RoomCriteria(RoomCriteria orgRoomCriteria) {
        // A null argument throws NullPointerException here.
        this.adults = orgRoomCriteria.adults;
        this.minors = orgRoomCriteria.minors;
        this.roomCode = orgRoomCriteria.roomCode;
        this.extraBed = orgRoomCriteria.extraBed;
        // The ages get a list of their own, so adding an age through either object leaves the
        // other unchanged. A null list stays null.
        this.ageOfMinors = orgRoomCriteria.ageOfMinors == null ? null : new ArrayList<Integer>(orgRoomCriteria.ageOfMinors);
    }

    public RoomCriteria(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<RoomCriteria> CREATOR = new Parcelable.Creator<RoomCriteria>() {
        @Override
        public RoomCriteria createFromParcel(Parcel in) {
            return new RoomCriteria(in);
        }

        @Override
        public RoomCriteria[] newArray(int size) {
            return new RoomCriteria[size];
        }
    };

}
