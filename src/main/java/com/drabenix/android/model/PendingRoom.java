/*
 * Parcelable holder for a room chosen for booking, with its charges, extra-bed choice and guest
 * counts, including each minor's age. writeToParcel and readFromParcel walk the fields in the same
 * order: room, charges, extra bed, adults, minors, then the ages list. CREATOR rebuilds an
 * instance through the Parcel constructor, which calls readFromParcel.
 */
package com.drabenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.Room;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed;

import java.util.ArrayList;
import java.util.List;

public class PendingRoom implements Parcelable {

    private Room room;
    private RoomStayCharges roomStayCharges;
    /**
     * Boxed so the parcel can carry an unset count; the int getters need a value set first,
     * because unboxing a null Integer throws.
     */
    private Integer minors;
    /**
     * Starts empty, so getAgeOfMinors returns a list even before any setter call or parcel read.
     */
    private List<Integer> ageOfMinors = new ArrayList<Integer>();
    private ExtraBed extraBed;
    private Integer adults;

    public PendingRoom() {}

    public PendingRoom(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<PendingRoom> CREATOR = new Creator<PendingRoom>() {
        @Override
        public PendingRoom createFromParcel(Parcel source) {
            return new PendingRoom(source);
        }

        @Override
        public PendingRoom[] newArray(int size) {
            return new PendingRoom[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public int getAdults() {
        return adults;
    }

    public List<Integer> getAgeOfMinors() {
        return ageOfMinors;
    }

    public ExtraBed getExtraBed() {
        return extraBed;
    }

    public int getMinors() {
        return minors;
    }

    public Room getRoom() {
        return room;
    }

    public RoomStayCharges getRoomStayCharges() {
        return roomStayCharges;
    }

    public void readFromParcel(Parcel source) {
        room = ParcelUtils.readParcelable(source, Room.class.getClassLoader());
        roomStayCharges = ParcelUtils.readParcelable(source, RoomStayCharges.class.getClassLoader());

        extraBed = ParcelUtils.readEnum(source, ExtraBed.class);

        adults = ParcelUtils.readNullableInt(source);
        minors = ParcelUtils.readNullableInt(source);

        // A fresh list is created before readList fills it, so ages from earlier contents are not
        // kept.
        ageOfMinors = new ArrayList<>();
        ParcelUtils.readList(source, ageOfMinors, Integer.class.getClassLoader());
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    public void setAgeOfMinors(List<Integer> ageOfMinors) {
        // Stores the caller's list itself, so later changes the caller makes to it show up here.
        this.ageOfMinors = ageOfMinors;
    }

    public void setExtraBed(ExtraBed extraBed) {
        this.extraBed = extraBed;
    }

    public void setMinors(int minors) {
        this.minors = minors;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public void setRoomStayCharges(RoomStayCharges roomStayCharges) {
        this.roomStayCharges = roomStayCharges;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        ParcelUtils.writeParcelable(destination, room, flags);
        ParcelUtils.writeParcelable(destination, roomStayCharges, flags);

        ParcelUtils.writeEnum(destination, extraBed);

        // The nullable writes keep an unset count unset across the round trip.
        ParcelUtils.writeNullableInt(destination, adults);
        ParcelUtils.writeNullableInt(destination, minors);

        ParcelUtils.writeNullableList(destination, ageOfMinors);
    }
}
