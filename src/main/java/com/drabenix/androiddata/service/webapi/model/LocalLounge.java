/*
 * Adds opening hours, three Boolean amenity flags and a location string to the base destination
 * fields, and parcels them after the base fields. writeToParcel and readFromParcel keep the same
 * order: base fields, hours list, dancing, food, entertainment, then location. Each Boolean getter
 * returns null while its flag has never been set or read.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.drabenix.androidcommon.util.ParcelUtils;

/**
 *         The information of lounge located in hotel's local area.
 */
public class LocalLounge extends LocalDestination implements Parcelable {
    //hours of operation
    private List<HoursOfOperation> hoursOfOperations;

    private Boolean dancingAvailable;
    private Boolean foodAvailable;
    private Boolean entertainmentAvailable;
    private String locationRelativeToHotel;

    public Boolean getDancingAvailable() {
        return dancingAvailable;
    }

    public Boolean getEntertainmentAvailable() {
        return entertainmentAvailable;
    }

    public Boolean getFoodAvailable() {
        return foodAvailable;
    }

    public List<HoursOfOperation> getHoursOfOperations() {
        return hoursOfOperations;
    }

    public String getLocationRelativeToHotel() {
        return locationRelativeToHotel;
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // The base fields come first because LocalDestination.writeToParcel wrote them at the
        // front of the parcel.
        super.readFromParcel(in);
        // A new list is filled in place, so hoursOfOperations is never null after unparceling.
        hoursOfOperations = new ArrayList<>();
        ParcelUtils.readList(in, hoursOfOperations, HoursOfOperation.class.getClassLoader());
        // The flags are read as dancing, food, entertainment, the order writeToParcel uses. All
        // three are Boolean, so swapping two of these lines would raise no error but would
        // silently exchange their values.
        dancingAvailable = ParcelUtils.readBoolean(in);
        foodAvailable = ParcelUtils.readBoolean(in);
        entertainmentAvailable = ParcelUtils.readBoolean(in);
        locationRelativeToHotel = ParcelUtils.readString(in);
    }

    public void setDancingAvailable(Boolean dancingAvailable) {
        this.dancingAvailable = dancingAvailable;
    }

    public void setEntertainmentAvailable(Boolean entertainmentAvailable) {
        this.entertainmentAvailable = entertainmentAvailable;
    }

    public void setFoodAvailable(Boolean foodAvailable) {
        this.foodAvailable = foodAvailable;
    }

    public void setHoursOfOperations(List<HoursOfOperation> hoursOfOperations) {
        this.hoursOfOperations = hoursOfOperations;
    }

    public void setLocationRelativeToHotel(String locationRelativeToHotel) {
        this.locationRelativeToHotel = locationRelativeToHotel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Hours are written right after the base fields, at the same position readFromParcel reads
        // them.
        ParcelUtils.writeNullableList(dest, hoursOfOperations);
        ParcelUtils.writeBoolean(dest, dancingAvailable);
        ParcelUtils.writeBoolean(dest, foodAvailable);
        ParcelUtils.writeBoolean(dest, entertainmentAvailable);
        ParcelUtils.writeString(dest, locationRelativeToHotel);
    }

    public static final Creator<LocalLounge> CREATOR
            = new Creator<LocalLounge>() {
        public LocalLounge createFromParcel(Parcel in) {
            return new LocalLounge(in);
        }

        public LocalLounge[] newArray(int size) {
            return new LocalLounge[size];
        }
    };

    /**
     * The no-argument super constructor runs first, then readFromParcel dispatches to this
     * override, which reads the base fields and then the lounge fields.
     */
    private LocalLounge(Parcel in) {
        readFromParcel(in);
    }

    public LocalLounge() {

    }
}
