/*
 * Carries the price breakdown for a room stay: the date range, prices and quantities for cribs and
 * rollaways, an extra-guest price, guest and night counts, average nightly amounts before and
 * after tax, nightly points and a list of rate plan categories. Gson fills it from the web API. It
 * moves between Android components as a Parcelable whose read and write methods walk the same
 * fourteen values in the same order. Only some fields have setters; the others are set only from
 * JSON or a parcel.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDate;

public class RoomCharge implements Parcelable {

    private LocalDate startDate;
    private LocalDate endDate;
    private BigDecimal crib;
    private BigDecimal rollaway;
    private BigDecimal extraGuest;
    private Integer guests;
    private BigDecimal avgNightlyBeforeTax;
    /**
     * The explicit JSON key matches the field name, so renaming the field does not change which
     * key Gson reads.
     */
    @SerializedName("avgNightlyBeforeTaxWoFees")
    private BigDecimal avgNightlyBeforeTaxWoFees;
    private BigDecimal avgNightlyAfterTax;
    private Integer nights;
    private Integer cribQuantity;
    private Integer rollawayQuantity;
    /**
     * Rate plan categories are parceled element by element through RatePlanCategory.CREATOR; no
     * getter exposes this list here.
     */
    @SerializedName("ratePlanCategoryList")
    private List<RatePlanCategory> ratePlanCategoryList;
    private BigDecimal avgNightlyPoints;

    /**
     * Zero: the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public BigDecimal getAvgNightlyAfterTax() {
        return avgNightlyAfterTax;
    }

    public BigDecimal getAvgNightlyBeforeTax() {
        return avgNightlyBeforeTax;
    }

    public BigDecimal getAvgNightlyBeforeTaxWoFees() {
        return avgNightlyBeforeTaxWoFees;
    }

    public BigDecimal getAvgNightlyPoints() {
        return avgNightlyPoints;
    }

    public BigDecimal getCrib() {
        return crib;
    }

    public Integer getCribQuantity() {
        return cribQuantity;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public BigDecimal getExtraGuest() {
        return extraGuest;
    }

    public Integer getGuests() {
        return guests;
    }

    public int getNights() {
        return nights;
    }

    public BigDecimal getRollaway() {
        return rollaway;
    }

    public Integer getRollawayQuantity() {
        return rollawayQuantity;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public RoomCharge() {
    }

    /**
     * Must mirror writeToParcel step for step, because a Parcel has no field names. The list is
     * created empty before readParcelableList fills it, so after a read it is never the previous
     * instance.
     */
    public void readFromParcel(final Parcel in) {
        this.startDate = ParcelUtils.readLocalDate(in);
        this.endDate = ParcelUtils.readLocalDate(in);
        this.crib = ParcelUtils.readBigDecimal(in);
        this.rollaway = ParcelUtils.readBigDecimal(in);
        this.extraGuest = ParcelUtils.readBigDecimal(in);
        this.guests = ParcelUtils.readNullableInt(in);
        this.avgNightlyBeforeTax = ParcelUtils.readBigDecimal(in);
        this.avgNightlyBeforeTaxWoFees = ParcelUtils.readBigDecimal(in);
        this.avgNightlyAfterTax = ParcelUtils.readBigDecimal(in);
        this.nights = ParcelUtils.readNullableInt(in);
        this.cribQuantity = ParcelUtils.readNullableInt(in);
        this.rollawayQuantity = ParcelUtils.readNullableInt(in);
        this.ratePlanCategoryList = new ArrayList<>();
        ParcelUtils.readParcelableList(in, this.ratePlanCategoryList, RatePlanCategory.CREATOR);
        // Points come last, after the list, matching the final write.
        this.avgNightlyPoints = ParcelUtils.readBigDecimal(in);
    }

    public void setAvgNightlyBeforeTax(final BigDecimal avgNightlyBeforeTax) {
        this.avgNightlyBeforeTax = avgNightlyBeforeTax;
    }

    public void setAvgNightlyPoints(final BigDecimal avgNightlyPoints) {
        this.avgNightlyPoints = avgNightlyPoints;
    }

    public void setCrib(final BigDecimal crib) {
        this.crib = crib;
    }

    public void setCribQuantity(final Integer cribQuantity) {
        this.cribQuantity = cribQuantity;
    }

    public void setRollaway(final BigDecimal rollaway) {
        this.rollaway = rollaway;
    }

    public void setRollawayQuantity(final Integer rollawayQuantity) {
        this.rollawayQuantity = rollawayQuantity;
    }

    /**
     * Order: dates, the three extra-item prices, guests, the three nightly averages, nights, the
     * two quantities, the category list, then nightly points. readFromParcel relies on exactly
     * this sequence.
     */
    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        ParcelUtils.writeLocalDate(out, startDate);
        ParcelUtils.writeLocalDate(out, endDate);
        ParcelUtils.writeBigDecimal(out, crib);
        ParcelUtils.writeBigDecimal(out, rollaway);
        ParcelUtils.writeBigDecimal(out, extraGuest);
        ParcelUtils.writeNullableInt(out, guests);
        ParcelUtils.writeBigDecimal(out, avgNightlyBeforeTax);
        ParcelUtils.writeBigDecimal(out, avgNightlyBeforeTaxWoFees);
        ParcelUtils.writeBigDecimal(out, avgNightlyAfterTax);
        ParcelUtils.writeNullableInt(out, nights);
        ParcelUtils.writeNullableInt(out, cribQuantity);
        ParcelUtils.writeNullableInt(out, rollawayQuantity);
        ParcelUtils.writeParcelableList(out, ratePlanCategoryList);
        ParcelUtils.writeBigDecimal(out, avgNightlyPoints);
    }

    /**
     * Android looks this up by name; createFromParcel builds through the Parcel constructor, and
     * newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<RoomCharge> CREATOR = new Parcelable.Creator<RoomCharge>() {
        @Override
        public RoomCharge createFromParcel(final Parcel in) {
            return new RoomCharge(in);
        }

        @Override
        public RoomCharge[] newArray(final int size) {
            return new RoomCharge[size];
        }
    };

    /**
     * Delegates to readFromParcel, so the object is fully populated from the parcel before CREATOR
     * returns it.
     */
    public RoomCharge(final Parcel in) {
        readFromParcel(in);
    }
}
