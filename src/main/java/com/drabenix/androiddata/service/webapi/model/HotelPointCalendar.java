/*
 * Wraps a hotel's list of point date ranges so the list can be parsed from JSON and passed through
 * a Parcel as a single value. The list is the only state. It is written with writeNullableList and
 * read back by readList into a fresh ArrayList, using HotelPointDateRange's class loader.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.drabenix.androidcommon.util.ParcelUtils;

/**
 * Information about Points associated with various date ranges for a hotel
 *
 */
public class HotelPointCalendar implements Parcelable {
    private List<HotelPointDateRange> dateRanges;

    public HotelPointCalendar() {
    }

    public HotelPointCalendar(Parcel in) {
        readFromParcel(in);
    }

    public List<HotelPointDateRange> getDateRanges() {
        return dateRanges;
    }

    /**
     * Any list set before this call is replaced by the list read from the Parcel, not merged with
     * it.
     */
    public void readFromParcel(Parcel in) {
        dateRanges = new ArrayList<HotelPointDateRange>();
        ParcelUtils.readList(in, dateRanges, HotelPointDateRange.class.getClassLoader());
    }

    public void setDateRanges(List<HotelPointDateRange> dateRanges) {
        this.dateRanges = dateRanges;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        ParcelUtils.writeNullableList(out, dateRanges);
    }

    public static final Parcelable.Creator<HotelPointCalendar> CREATOR = new Parcelable.Creator<HotelPointCalendar>() {
        @Override
        public HotelPointCalendar createFromParcel(Parcel in) {
            return new HotelPointCalendar(in);
        }

        @Override
        public HotelPointCalendar[] newArray(int size) {
            return new HotelPointCalendar[size];
        }
    };
}
