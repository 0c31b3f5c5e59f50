/*
 * Holds one day's opening hours (open and close times, whole-day closed and open flags, and a day
 * code) and carries them across Android Parcels. CREATOR and the Parcel constructor both route
 * through readFromParcel, which must read fields in the same order writeToParcel writes them,
 * because a Parcel carries no field names. equals and hashCode cover all five fields.
 * getDayOfWeekIndex turns the day code into a zero-based position through a static lookup table.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.Map;
import java.util.Objects;

import org.joda.time.LocalTime;

public class OperatingHours implements Parcelable{

    private LocalTime open;
    private LocalTime close;
    private boolean closedFullDay;
    private boolean openFullDay;
    private String dayOfWeek;

    public static final Parcelable.Creator<OperatingHours> CREATOR = new Creator<OperatingHours>() {

        @Override
        public OperatingHours[] newArray(int size) {
            return new OperatingHours[size];
        }

        @Override
        public OperatingHours createFromParcel(Parcel source) {
            return new OperatingHours(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public OperatingHours() {

    }

    /**
     * Used by CREATOR to rebuild an instance; the fields come back in the order writeToParcel
     * wrote them.
     */
    public OperatingHours(Parcel source) {
        this.readFromParcel(source);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;

        OperatingHours that = (OperatingHours) o;
        // Primitives are compared directly and the nullable fields through Objects.equals, so two
        // null times or two null day codes count as equal.
        return closedFullDay == that.closedFullDay &&
                openFullDay == that.openFullDay &&
                Objects.equals(open, that.open) &&
                Objects.equals(close, that.close) &&
                Objects.equals(dayOfWeek, that.dayOfWeek);
    }

    public LocalTime getClose() {
        return close;
    }

    public boolean getClosedFullDay() {
        return closedFullDay;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public int getDayOfWeekIndex() {
        // Gives a Monday-first index, for example "WED" gives 2 and "SUN" gives 6. dayOfWeek must
        // exactly match one of the seven upper-case codes, since the lookup is case-sensitive and
        // its result is unboxed to an int.
        return DAY_OF_WEEK_INDICES.get(dayOfWeek);
    }

    public LocalTime getOpen() {
        return open;
    }

    public boolean getOpenFullDay() {
        return openFullDay;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, keeping the two methods consistent.
        return Objects.hash(open, close, closedFullDay, openFullDay, dayOfWeek);
    }

    /**
     * The order is open, close, closedFullDay, openFullDay, dayOfWeek, mirroring writeToParcel.
     * Changing one method without the other shifts every later value.
     */
    public void readFromParcel(Parcel source) {
        this.open = ParcelUtils.readLocalTime(source);
        this.close = ParcelUtils.readLocalTime(source);
        this.closedFullDay = ParcelUtils.readBoolean(source);
        this.openFullDay = ParcelUtils.readBoolean(source);
        this.dayOfWeek = ParcelUtils.readString(source);

    }

    public void setClose(LocalTime close) {
        this.close = close;
    }

    public void setClosedFullDay(boolean closedFullDay) {
        this.closedFullDay = closedFullDay;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setOpen(LocalTime open) {
        this.open = open;
    }

    public void setOpenFullDay(boolean openFullDay) {
        this.openFullDay = openFullDay;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeLocalTime(dest, open);
        ParcelUtils.writeLocalTime(dest, close);
        ParcelUtils.writeBoolean(dest, closedFullDay);
        ParcelUtils.writeBoolean(dest, openFullDay);
        ParcelUtils.writeString(dest, dayOfWeek);
    }

    /**
     * Declared after the methods that use it, but static initialization runs when the class loads,
     * before any instance method can be called.
     */
    private static final Map<String, Integer> DAY_OF_WEEK_INDICES = CollectionUtils.mapOf("MON", 0, "TUE", 1, "WED", 2, "THU", 3, "FRI", 4, "SAT", 5, "SUN", 6);

}
