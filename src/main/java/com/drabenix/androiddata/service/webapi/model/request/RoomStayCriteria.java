/*
 * Carries the settings of a room-stay request (hotel, rate plan, stay dates, rooms and two
 * optional flags) and moves them between Android components as a Parcelable. The copy constructor
 * makes a new room list by copying each entry, while the other fields are shared or reassigned.
 * The night count is worked out from the dates on each call. writeToParcel and readFromParcel must
 * keep the same order, which puts ratePlan second, not last as declared.
 */
package com.drabenix.androiddata.service.webapi.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.DateUtils;
import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.RatePlan;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.LocalDate;

public class RoomStayCriteria implements Parcelable {

    /**
     * Android finds this static field by name and uses it to rebuild instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RoomStayCriteria> CREATOR = new Parcelable.Creator<RoomStayCriteria>() {
        @Override
        public RoomStayCriteria createFromParcel(Parcel source) {
            return new RoomStayCriteria(source);
        }

        @Override
        public RoomStayCriteria[] newArray(int size) {
            return new RoomStayCriteria[size];
        }
    };

    private String hotelId;
    private LocalDate checkInDate;
    private LocalDate checkOutDate;
    private List<RoomCriteria> rooms;
    /**
     * These two flags are boxed so each can stay null, meaning not set.
     */
    private Boolean includeExtraBedInventory;
    private Boolean memberVersion;
    private RatePlan ratePlan;

    public RoomStayCriteria() {
    }

    /**
     * Each room goes through RoomCriteria's copy constructor into a new list, so editing this
     * copy's room list leaves the source's list alone. ratePlan is still the same object in both.
     * The source must have a non-null room list, or size() throws NullPointerException.
     */
    public RoomStayCriteria(RoomStayCriteria roomStayCriteria) {
        this.hotelId = roomStayCriteria.hotelId;
        this.ratePlan = roomStayCriteria.ratePlan;
        this.checkInDate = roomStayCriteria.checkInDate;
        this.checkOutDate = roomStayCriteria.checkOutDate;
        this.rooms = new ArrayList<>(roomStayCriteria.rooms.size());
        for (RoomCriteria roomCriteria : roomStayCriteria.rooms) {
            this.rooms.add(new RoomCriteria(roomCriteria));
        }
        this.includeExtraBedInventory = roomStayCriteria.includeExtraBedInventory;
        this.memberVersion = roomStayCriteria.memberVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LocalDate getCheckInDate() {return checkInDate;}

    public LocalDate getCheckOutDate() {return checkOutDate;}

    public String getHotelId() {return hotelId;}

    public Boolean getIncludeExtraBedInventory() {return includeExtraBedInventory;}

    public Boolean getMemberVersion() {return memberVersion;}

    /**
     * Derived from the current dates by DateUtils on every call; it is neither stored nor
     * parcelled, so changing either date changes the result.
     */
    public int getNumberOfNights() {return DateUtils.daysBetweenLocal(checkInDate, checkOutDate);}

    public RatePlan getRatePlan() {return ratePlan;}

    public List<RoomCriteria> getRooms() {return rooms;}

    /**
     * Order must mirror writeToParcel field by field; a change on one side only sends later values
     * to the wrong fields.
     */
    public void readFromParcel(Parcel source) {
        hotelId = ParcelUtils.readString(source);
        ratePlan = (RatePlan) ParcelUtils.readParcelable(source, RatePlan.class.getClassLoader());
        checkInDate = ParcelUtils.readLocalDate(source);
        checkOutDate = ParcelUtils.readLocalDate(source);
        // Rooms read from a parcel land in a LinkedList, while the copy constructor builds an
        // ArrayList, so the list type depends on how the instance was made.
        rooms = new LinkedList<>();
        ParcelUtils.readParcelableList(source, rooms, RoomCriteria.CREATOR);
        includeExtraBedInventory = ParcelUtils.readBoolean(source);
        memberVersion = ParcelUtils.readBoolean(source);
    }

    public void setCheckInDate(LocalDate checkInDate) {this.checkInDate = checkInDate;}

    public void setCheckOutDate(LocalDate checkOutDate) {this.checkOutDate = checkOutDate;}

    public void setHotelId(String hotelId) {this.hotelId = hotelId;}

    public void setIncludeExtraBedInventory(Boolean includeExtraBedInventory) {this.includeExtraBedInventory = includeExtraBedInventory;}

    public void setMemberVersion(Boolean memberVersion) {this.memberVersion = memberVersion;}

    public void setRatePlan(RatePlan ratePlan) {this.ratePlan = ratePlan;}

    public void setRooms(List<RoomCriteria> rooms) {this.rooms = rooms;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, hotelId);
        // The caller's flags are passed on when writing ratePlan.
        ParcelUtils.writeParcelable(dest, ratePlan, flags);
        ParcelUtils.writeLocalDate(dest, checkInDate);
        ParcelUtils.writeLocalDate(dest, checkOutDate);
        ParcelUtils.writeParcelableList(dest, rooms);
        ParcelUtils.writeBoolean(dest, includeExtraBedInventory);
        ParcelUtils.writeBoolean(dest, memberVersion);
    }

    public RoomStayCriteria(Parcel source) {
        this.readFromParcel(source);
    }

}
