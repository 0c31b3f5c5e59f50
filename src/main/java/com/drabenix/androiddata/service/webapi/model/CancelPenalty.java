/*
 * Holds one cancellation penalty and moves it between Android components as a Parcel. The penalty
 * is made of a start and end date, a count of rate periods with a Duration unit, an amount with
 * its currency code, and a refundable flag. Instances come only from a Parcel, through CREATOR or
 * the constructor, and the setters then change fields in place. readFromParcel and writeToParcel
 * must visit the seven fields in the same order, because a Parcel carries no field names; each
 * value goes through a ParcelUtils helper suited to its type.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.math.BigDecimal;

import org.joda.time.Duration;
import org.joda.time.LocalDateTime;

public class CancelPenalty implements Parcelable {

    private LocalDateTime startDate;
    private LocalDateTime endDate;
    /**
     * Boxed Integer here and boxed Boolean below, so an unset period count or flag can be null
     * rather than 0 or false.
     */
    private Integer ratePeriods;
    private Duration ratePeriodUnit;
    private BigDecimal amount;
    private String currencyCode;
    private Boolean refundable;

    /**
     * This is the only constructor, so a CancelPenalty can be built only by reading a parcel;
     * fields are filled in the order writeToParcel wrote them.
     */
    public CancelPenalty(Parcel parcel){
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public LocalDateTime getEndDate() {
        return endDate;
    }

    public Duration getRatePeriodUnit() {
        return ratePeriodUnit;
    }

    public Integer getRatePeriods() {
        return ratePeriods;
    }

    public Boolean getRefundable() {
        return refundable;
    }

    public LocalDateTime getStartDate() {
        return startDate;
    }

    /**
     * Public, so an existing instance can be refilled from a parcel. Each read consumes the next
     * value in the stream, so swapping two lines would, for example, put the end date into
     * startDate or misread every field after a type mismatch.
     */
    public void readFromParcel(Parcel parcel) {
        startDate = ParcelUtils.readLocalDateTime(parcel);
        endDate = ParcelUtils.readLocalDateTime(parcel);
        ratePeriods = ParcelUtils.readNullableInt(parcel);
        ratePeriodUnit = ParcelUtils.readDuration(parcel);
        amount = ParcelUtils.readBigDecimal(parcel);
        currencyCode = ParcelUtils.readString(parcel);
        refundable = ParcelUtils.readBoolean(parcel);
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setEndDate(LocalDateTime endDate) {
        this.endDate = endDate;
    }

    public void setRatePeriodUnit(Duration ratePeriodUnit) {
        this.ratePeriodUnit = ratePeriodUnit;
    }

    public void setRatePeriods(Integer ratePeriods) {
        this.ratePeriods = ratePeriods;
    }

    public void setRefundable(Boolean refundable) {
        this.refundable = refundable;
    }

    public void setStartDate(LocalDateTime startDate) {
        this.startDate = startDate;
    }

    /**
     * Android finds this static field by name to rebuild single instances and arrays of them.
     */
    public static final Parcelable.Creator<CancelPenalty> CREATOR = new Parcelable.Creator<CancelPenalty>() {
        @Override
        public CancelPenalty createFromParcel(Parcel parcel) {
            return new CancelPenalty(parcel);
        }
        @Override
        public CancelPenalty[] newArray(int size) {
            return new CancelPenalty[size];
        }
    };

    /**
     * Writes in exactly the read order: start date, end date, periods, unit, amount, currency,
     * refundable. A new field must go at the same position in both methods. flags is not used
     * here.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeLocalDateTime(parcel, startDate);
        ParcelUtils.writeLocalDateTime(parcel, endDate);
        ParcelUtils.writeNullableInt(parcel, ratePeriods);
        ParcelUtils.writeDuration(parcel, ratePeriodUnit);
        ParcelUtils.writeBigDecimal(parcel, amount);
        ParcelUtils.writeString(parcel, currencyCode);
        ParcelUtils.writeBoolean(parcel, refundable);
    }
}
