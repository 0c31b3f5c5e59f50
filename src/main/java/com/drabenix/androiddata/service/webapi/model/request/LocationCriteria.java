/*
 * Holds a location search: latitude and longitude kept as strings, a search radius, and paging and
 * popularity limits. It is Parcelable so it can be passed between Android components. The parcel
 * holds the two strings first and then the four numbers, in a fixed order.
 */
package com.drabenix.androiddata.service.webapi.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

public class LocationCriteria implements Parcelable {

    /**
     * Coordinates stay as strings and are neither parsed nor range-checked, so whatever text the
     * caller sets is passed along.
     */
    private String lat;
    private String lon;
    /**
     * Primitive ints start at 0 in a new instance, so an unset radius, index, max or popularity
     * reads as 0 rather than as absent.
     */
    private int searchRadius;
    private int index;
    private int max;
    private int minPopularity;

    public LocationCriteria() {
    }

    public int getIndex() {
        return index;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public int getMax() {
        return max;
    }

    public int getMinPopularity() {
        return minPopularity;
    }

    public int getSearchRadius() {
        return searchRadius;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMinPopularity(int minPopularity) {
        this.minPopularity = minPopularity;
    }

    public void setSearchRadius(int searchRadius) {
        this.searchRadius = searchRadius;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, this.lat);
        ParcelUtils.writeString(dest, this.lon);
        ParcelUtils.writeNullableInt(dest, this.searchRadius);
        ParcelUtils.writeNullableInt(dest, this.index);
        ParcelUtils.writeNullableInt(dest, this.max);
        ParcelUtils.writeNullableInt(dest, this.minPopularity);
    }

    /**
     * Reads in the order writeToParcel writes: lat, lon, then searchRadius, index, max and
     * minPopularity.
     */
    public void readFromParcel(Parcel in) {
        this.lat = ParcelUtils.readString(in);
        this.lon = ParcelUtils.readString(in);
        this.searchRadius = in.readInt();
        this.index = in.readInt();
        this.max = in.readInt();
        this.minPopularity = in.readInt();
    }

    public LocationCriteria(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<LocationCriteria> CREATOR = new Creator<LocationCriteria>() {
        @Override
        public LocationCriteria createFromParcel(Parcel source) {
            return new LocationCriteria(source);
        }

        @Override
        public LocationCriteria[] newArray(int size) {
            return new LocationCriteria[size];
        }
    };
}
