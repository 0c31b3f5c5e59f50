/*
 * Holds one statement period's points totals, its start and end dates, a year-to-date elite night
 * count and a map of point amounts keyed by expiration date, and carries them across an Android
 * Parcel. readFromParcel and writeToParcel must handle the fields in one shared order: six longs,
 * one int, the two dates, then the expiration map. The Parcel constructor, used by CREATOR,
 * delegates to readFromParcel. The no-argument constructor leaves every field at its Java default
 * for the setters to fill.
 */
package com.drabenix.androiddata.service.webapi.model.quarterlystatements;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class GardaTroSummary implements Parcelable {
    private long adjusted;
    private long beginningBalance;
    private long earned;
    private LocalDate endDate;
    private long endingBalance;
    /**
     * Null until set, or until a parcel holding at least one entry is read. readFromParcel then
     * replaces it with a new HashMap rather than adding to the existing one.
     */
    private Map<LocalDate, Long> expirations;
    private long lifetimeEarned;
    private long redeemed;
    private LocalDate startDate;
    private int yearToDateEliteNights;

    public GardaTroSummary() {

    }

    public GardaTroSummary(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Zero tells Android that no file descriptors are among the parcelled contents.
     */
    public int describeContents() {
        return 0;
    }

    public Map<LocalDate, Long> getExpirations() {
        return expirations;
    }

    public long getPointsAdjusted() {
        return adjusted;
    }

    public long getPointsBalanceAtEndDate() {
        return endingBalance;
    }

    public long getPointsBalanceAtStartDate() {
        return beginningBalance;
    }

    public long getPointsEarned() {
        return earned;
    }

    public long getPointsLifeTime() {
        return lifetimeEarned;
    }

    public long getPointsRedeemed() {
        return redeemed;
    }

    public LocalDate getStatementEndDate() {
        return endDate;
    }

    public LocalDate getStatementStartDate() {
        return startDate;
    }

    public int getYearToDateEliteNights() {
        return yearToDateEliteNights;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering only one side shifts every later
     * value onto the wrong field.
     */
    public void readFromParcel(Parcel in) {
        endingBalance = ParcelUtils.readNullableLong(in);
        beginningBalance = ParcelUtils.readNullableLong(in);
        adjusted = ParcelUtils.readNullableLong(in);
        earned = ParcelUtils.readNullableLong(in);
        redeemed = ParcelUtils.readNullableLong(in);
        lifetimeEarned = ParcelUtils.readNullableLong(in);
        yearToDateEliteNights = ParcelUtils.readNullableInt(in);
        startDate = ParcelUtils.readLocalDate(in);
        endDate = ParcelUtils.readLocalDate(in);

        // Expiration dates are parcelled as "yyyy-MM-dd" string keys
        Map<String, Long> expirationMap = new HashMap<>();
        // The map is passed in to be filled, so it is created just above. Long's class loader is
        // supplied for the values.
        ParcelUtils.readMap(in, expirationMap, Long.class.getClassLoader());

        // An empty parcelled map leaves expirations untouched. A summary written with either a
        // null or an empty map therefore reads back with null expirations, not an empty map.
        if (!expirationMap.isEmpty()) {
            expirations = new HashMap<LocalDate, Long>();
            for (Map.Entry<String, Long> entry : expirationMap.entrySet()) {
                // Keys are parsed with the same pattern writeToParcel uses to format them, so each
                // date comes back unchanged. A key that does not match yyyy-MM-dd makes parse
                // throw.
                expirations.put(LocalDate.parse(entry.getKey(), DateTimeFormat.forPattern("yyyy-MM-dd")), entry.getValue());
            }
        }
    }

    public void setExpirations(Map<LocalDate, Long> expirations) {
        this.expirations = expirations;
    }

    public void setPointsAdjusted(long adjusted) {
        this.adjusted = adjusted;
    }

    public void setPointsBalanceAtEndDate(long endBalance) {
        this.endingBalance = endBalance;
    }

    public void setPointsBalanceAtStartDate(long startBalance) {
        this.beginningBalance = startBalance;
    }

    public void setPointsEarned(long earned) {
        this.earned = earned;
    }

    /**
     * The int argument is widened into the long field, so values set through this method range
     * only over int, although the getter returns a long.
     */
    public void setPointsLifeTime(int lifetime) {
        this.lifetimeEarned = lifetime;
    }

    public void setPointsRedeemed(long redeemed) {
        this.redeemed = redeemed;
    }

    public void setStatementEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public void setStatementStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public void setYearToDateEliteNights(int yearToDateEliteNights) {
        this.yearToDateEliteNights = yearToDateEliteNights;
    }

    /**
     * The flags argument is not used. Each field goes through ParcelUtils at the position
     * readFromParcel expects.
     */
    public void writeToParcel(Parcel out, int i) {
        // Same order as readFromParcel
        ParcelUtils.writeNullableLong(out, endingBalance);
        ParcelUtils.writeNullableLong(out, beginningBalance);
        ParcelUtils.writeNullableLong(out, adjusted);
        ParcelUtils.writeNullableLong(out, earned);
        ParcelUtils.writeNullableLong(out, redeemed);
        ParcelUtils.writeNullableLong(out, lifetimeEarned);
        ParcelUtils.writeNullableInt(out, yearToDateEliteNights);
        ParcelUtils.writeLocalDate(out, startDate);
        ParcelUtils.writeLocalDate(out, endDate);

        // Dates are turned into yyyy-MM-dd strings so the map can be parcelled with String keys. A
        // null map is written as an empty one, which readFromParcel turns back into null.
        if (expirations != null) {
            Map<String, Long> expirationMap = new HashMap<>();
            for (Map.Entry<LocalDate, Long> entry : expirations.entrySet()) {
                expirationMap.put(entry.getKey().toString(DateTimeFormat.forPattern("yyyy-MM-dd")), entry.getValue());
            }
            ParcelUtils.writeMap(out, expirationMap);
        } else {
            ParcelUtils.writeMap(out, new HashMap<String, Long>());
        }
    }

    /**
     * Android looks this field up by name to rebuild instances, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Parcelable.Creator<GardaTroSummary> CREATOR = new Parcelable.Creator<GardaTroSummary>() {
        public GardaTroSummary createFromParcel(Parcel in) {
            return new GardaTroSummary(in);
        }

        public GardaTroSummary[] newArray(int size) {
            return new GardaTroSummary[size];
        }
    };
}
