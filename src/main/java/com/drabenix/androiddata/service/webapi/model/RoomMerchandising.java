/*
 * Marketing text for a room, made of a title, a description and a map of amenity strings, passed
 * between Android components as a Parcelable.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class RoomMerchandising implements Parcelable {
    private String title;
    private String description;
    /**
     * Starts as an empty LinkedHashMap, so a new object returns a non-null map that iterates in
     * insertion order. setAmenities can replace it with any map, including null.
     */
    private Map<String, String> amenities = new LinkedHashMap<>();

    @Override
    public int describeContents() {
        return 0;
    }

    public Map<String, String> getAmenities() {
        return amenities;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public RoomMerchandising() {
    }

    @SuppressWarnings("unchecked")
    public void readFromParcel(final Parcel in) {
        this.title = ParcelUtils.readString(in);
        this.description = ParcelUtils.readString(in);
        // A fresh LinkedHashMap is created before readMap fills it, so entries come back in the
        // order they were read and none from the old map remain.
        this.amenities = new LinkedHashMap<>();
        ParcelUtils.readMap(in, this.amenities, String.class.getClassLoader());
    }

    public void setAmenities(final Map<String, String> amenities) {
        this.amenities = amenities;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        ParcelUtils.writeString(out, title);
        ParcelUtils.writeString(out, description);
        // Written after title and description, matching the read order.
        ParcelUtils.writeMap(out, amenities);
    }

    public static final Parcelable.Creator<RoomMerchandising> CREATOR = new Parcelable.Creator<RoomMerchandising>() {
        @Override
        public RoomMerchandising createFromParcel(final Parcel in) {
            return new RoomMerchandising(in);
        }

        @Override
        public RoomMerchandising[] newArray(final int size) {
            return new RoomMerchandising[size];
        }
    };

    public RoomMerchandising(final Parcel in) {
        readFromParcel(in);
    }
}
