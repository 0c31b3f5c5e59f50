/*
 * Carries an amenity group's id and description as a mutable bean that Android can pass in a
 * Parcel. Both strings are written and read in the same order, id first, and CREATOR rebuilds
 * instances through the Parcel constructor.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

public class HotelAmenityGroup implements Parcelable {

    private String id;
    private String description;

    public HotelAmenityGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    /**
     * Must read id and then description to match writeToParcel. Swapping either side would put
     * each value into the other field.
     */
    public void readFromParcel(Parcel src) {
        this.id = ParcelUtils.readString(src);
        this.description = ParcelUtils.readString(src);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Quotes both values, so a null id prints as id='null' inside the quotes.
        return "HotelAmenityGroup{" +
                "id='" + id + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, this.id);
        ParcelUtils.writeString(dest, this.description);
    }

    public static final Creator<HotelAmenityGroup> CREATOR = new Creator<HotelAmenityGroup>() {
        @Override
        public HotelAmenityGroup createFromParcel(Parcel source) {
            return new HotelAmenityGroup(source);
        }

        @Override
        public HotelAmenityGroup[] newArray(int size) {
            return new HotelAmenityGroup[size];
        }
    };

    public HotelAmenityGroup(Parcel src) {
        this.readFromParcel(src);
    }
}
