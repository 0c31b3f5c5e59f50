/*
 * Holds an account's points status (a status code, the points balance, purchase limit and block
 * size, a unit cost with its currency, and per-night limits) and carries it across Android
 * Parcels. Its JSON form is mapped by Gson using the field names, except for the currency field,
 * which is renamed by annotation. readFromParcel and writeToParcel walk the eight fields in one
 * fixed order with a matched helper pair per type, so the two methods must change together. Every
 * numeric field is boxed and may be null.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.enums.PPCStatusCode;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public class PPCAccountStatus implements Parcelable {

    private PPCStatusCode statusCode;
    private Long pointsBalance;
    private Long purchaseLimit;
    private Long purchaseBlockSize;
    private BigDecimal unitAssetCost;
    /**
     * Gson fills this field from the JSON key "unitAssetCurrencyCode", so renaming the Java field
     * does not change the key it reads.
     */
    @SerializedName("unitAssetCurrencyCode")
    private Currency currency;
    private Integer minimumPointsPerNight;
    private Integer maxNightsBalance;

    public static final Parcelable.Creator<PPCAccountStatus> CREATOR = new Parcelable.Creator<PPCAccountStatus>() {

        @Override
        public PPCAccountStatus[] newArray(int size) {
            return new PPCAccountStatus[size];
        }

        @Override
        public PPCAccountStatus createFromParcel(Parcel source) {
            return new PPCAccountStatus(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public PPCAccountStatus() {

    }

    /**
     * Used by CREATOR; it delegates to readFromParcel so that both paths share one field order.
     */
    public PPCAccountStatus(Parcel source) {
        this.readFromParcel(source);
    }

    public Currency getCurrency() {
        return currency;
    }

    public Integer getMaxNightsBalance() {
        return maxNightsBalance;
    }

    public Integer getMinimumPointsPerNight() {
        return minimumPointsPerNight;
    }

    public Long getPointsBalance() {
        return pointsBalance;
    }

    public Long getPurchaseBlockSize() {
        return purchaseBlockSize;
    }

    public Long getPurchaseLimit() {
        return purchaseLimit;
    }

    public PPCStatusCode getStatusCode() {
        return statusCode;
    }

    public BigDecimal getUnitAssetCost() {
        return unitAssetCost;
    }

    /**
     * The order is status code, three nullable longs (balance, limit, block size), unit cost,
     * currency, then two nullable ints (minimum points per night, max nights), mirroring
     * writeToParcel. A single swap shifts every later value.
     */
    public void readFromParcel(Parcel source) {
        this.statusCode = ParcelUtils.readEnum(source, PPCStatusCode.class);
        this.pointsBalance = ParcelUtils.readNullableLong(source);
        this.purchaseLimit = ParcelUtils.readNullableLong(source);
        this.purchaseBlockSize = ParcelUtils.readNullableLong(source);
        this.unitAssetCost = ParcelUtils.readBigDecimal(source);
        // Currency's class loader is passed so the nested Parcelable's class can be found while
        // unmarshalling. The cast relies on the stored object being a Currency.
        this.currency = (Currency) ParcelUtils.readParcelable(source, Currency.class.getClassLoader());
        this.minimumPointsPerNight = ParcelUtils.readNullableInt(source);
        this.maxNightsBalance = ParcelUtils.readNullableInt(source);

    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setMaxNightsBalance(Integer maxNightsBalance) {
        this.maxNightsBalance = maxNightsBalance;
    }

    public void setMinimumPointsPerNight(Integer minimumPointsPerNight) {
        this.minimumPointsPerNight = minimumPointsPerNight;
    }

    public void setPointsBalance(Long pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    public void setPurchaseBlockSize(Long purchaseBlockSize) {
        this.purchaseBlockSize = purchaseBlockSize;
    }

    public void setPurchaseLimit(Long purchaseLimit) {
        this.purchaseLimit = purchaseLimit;
    }

    public void setStatusCode(PPCStatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public void setUnitAssetCost(BigDecimal unitAssetCost) {
        this.unitAssetCost = unitAssetCost;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeEnum(dest, statusCode);
        ParcelUtils.writeNullableLong(dest, pointsBalance);
        ParcelUtils.writeNullableLong(dest, purchaseLimit);
        ParcelUtils.writeNullableLong(dest, purchaseBlockSize);
        ParcelUtils.writeBigDecimal(dest, unitAssetCost);
        // The caller's flags are passed through to the nested Currency's own writing.
        ParcelUtils.writeParcelable(dest, currency, flags);
        ParcelUtils.writeNullableInt(dest, minimumPointsPerNight);
        ParcelUtils.writeNullableInt(dest, maxNightsBalance);
    }
}
