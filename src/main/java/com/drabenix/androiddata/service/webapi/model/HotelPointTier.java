/*
 * Holds a points value tied to a start and end day of the week, as three nullable integers. They
 * are written to and read from a Parcel in the order start day, end day, points, and CREATOR
 * rebuilds instances through the Parcel constructor.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

public class HotelPointTier implements Parcelable {

    private Integer startDayOfWeek;
    private Integer endDayOfWeek;
    private Integer points;

    public HotelPointTier() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getEndDayOfWeek() {
        return endDayOfWeek;
    }

    public Integer getPoints() {
        return points;
    }

    public Integer getStartDayOfWeek() {
        return startDayOfWeek;
    }

    public void readFromParcel(Parcel src) {
        // Reads start day, end day, then points, matching writeToParcel. All three are Integers
        // read the same way, so a reordering would not fail. It would silently swap values, for
        // example the start and end days.
        this.startDayOfWeek = ParcelUtils.readNullableInt(src);
        this.endDayOfWeek = ParcelUtils.readNullableInt(src);
        this.points = ParcelUtils.readNullableInt(src);
    }

    public void setEndDayOfWeek(Integer endDayOfWeek) {
        this.endDayOfWeek = endDayOfWeek;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setStartDayOfWeek(Integer startDayOfWeek) {
        this.startDayOfWeek = startDayOfWeek;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeNullableInt(dest, this.startDayOfWeek);
        ParcelUtils.writeNullableInt(dest, this.endDayOfWeek);
        ParcelUtils.writeNullableInt(dest, this.points);
    }

    public static final Creator<HotelPointTier> CREATOR = new Creator<HotelPointTier>() {
        @Override
        public HotelPointTier createFromParcel(Parcel source) {
            return new HotelPointTier(source);
        }

        @Override
        public HotelPointTier[] newArray(int size) {
            return new HotelPointTier[size];
        }
    };

    public HotelPointTier(Parcel src) {
        this.readFromParcel(src);
    }
}
