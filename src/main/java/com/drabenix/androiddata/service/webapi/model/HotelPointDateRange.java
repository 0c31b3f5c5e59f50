/*
 * Pairs a start and an end calendar date with a list of point tiers, parsed from JSON and copied
 * through a Parcel. Both dates go through ParcelUtils' LocalDate helpers and the tiers through a
 * nullable list. The order is start, end, tiers on both the read and the write side. Nothing in
 * this class checks that the start comes before the end.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import com.drabenix.androidcommon.util.ParcelUtils;

/**
 * A date range and points associated with that date range
 *
 */
public class HotelPointDateRange implements Parcelable {
    private LocalDate startDate;
    private LocalDate endDate;
    private List<HotelPointTier> tiers;

    public HotelPointDateRange() {
    }

    public HotelPointDateRange(Parcel in) {
        readFromParcel(in);
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public List<HotelPointTier> getTiers() {
        return tiers;
    }

    /**
     * The two dates are read back to back with the same helper. Swapping these lines without
     * swapping the writes would silently exchange start and end rather than fail.
     */
    public void readFromParcel(Parcel in) {
        startDate = ParcelUtils.readLocalDate(in);
        endDate = ParcelUtils.readLocalDate(in);
        tiers = new ArrayList<HotelPointTier>();
        ParcelUtils.readList(in, tiers, HotelPointDateRange.class.getClassLoader());
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public void setTiers(List<HotelPointTier> tiers) {
        this.tiers = tiers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        ParcelUtils.writeLocalDate(out, startDate);
        ParcelUtils.writeLocalDate(out, endDate);
        ParcelUtils.writeNullableList(out, tiers);
    }

    public static final Parcelable.Creator<HotelPointDateRange> CREATOR = new Parcelable.Creator<HotelPointDateRange>() {
        @Override
        public HotelPointDateRange createFromParcel(Parcel in) {
            return new HotelPointDateRange(in);
        }

        @Override
        public HotelPointDateRange[] newArray(int size) {
            return new HotelPointDateRange[size];
        }
    };
}
