/*
 * Records a points purchase (transaction id, amount paid, currency code and number of points
 * bought) and carries it across Android Parcels. readFromParcel and writeToParcel handle the four
 * fields in one fixed order: id, amount, currency, points.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.math.BigDecimal;

public class PointsPlusCash implements Parcelable {

    private String transactionId;
    private BigDecimal purchaseAmount;
    private String currencyCode;
    /**
     * A primitive int, so it always holds a value and is 0 until set.
     */
    private int pointsPurchased;

    public static final Parcelable.Creator<PointsPlusCash> CREATOR = new Parcelable.Creator<PointsPlusCash>() {

        @Override
        public PointsPlusCash[] newArray(int size) {
            return new PointsPlusCash[size];
        }

        @Override
        public PointsPlusCash createFromParcel(Parcel source) {
            return new PointsPlusCash(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public PointsPlusCash() {

    }

    public PointsPlusCash(Parcel source) {
        this.readFromParcel(source);
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public int getPointsPurchased() {
        return this.pointsPurchased;
    }

    public BigDecimal getPurchaseAmount() {
        return this.purchaseAmount;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public void readFromParcel(Parcel source) {
        this.transactionId = ParcelUtils.readString(source);
        // Read with the BigDecimal helper, paired with writeBigDecimal in writeToParcel.
        this.purchaseAmount = ParcelUtils.readBigDecimal(source);
        this.currencyCode = ParcelUtils.readString(source);
        // Reads the nullable-int encoding and assigns the result to an int field, so the boxed
        // value is unboxed here.
        this.pointsPurchased = ParcelUtils.readNullableInt(source);
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setPointsPurchased(int pointsPurchased) {
        this.pointsPurchased = pointsPurchased;
    }

    public void setPurchaseAmount(BigDecimal purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, transactionId);
        ParcelUtils.writeBigDecimal(dest, purchaseAmount);
        ParcelUtils.writeString(dest, currencyCode);
        // The int is autoboxed for the nullable helper, so the written encoding matches the one
        // readFromParcel reads.
        ParcelUtils.writeNullableInt(dest, pointsPurchased);
    }
}
