/*
 * Describes one fee line (type, amount, currency and description) and makes it Parcelable so it
 * can travel inside ChargeAmount's details list. There is no empty constructor, so instances come
 * only from a parcel. readFromParcel reads the four fields in the order writeToParcel writes them.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.math.BigDecimal;

public class ChargeDetails implements Parcelable {

    private String feeType;
    private BigDecimal feeAmount;
    private String feeCurrency;
    private String description;

    public ChargeDetails(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Private and used only by the constructor. The string, BigDecimal, string, string sequence
     * must stay aligned with writeToParcel; a mismatch would hand the fee amount's bytes to a
     * string reader.
     */
    private void readFromParcel(Parcel parcel) {
        feeType = ParcelUtils.readString(parcel);
        feeAmount = ParcelUtils.readBigDecimal(parcel);
        feeCurrency = ParcelUtils.readString(parcel);
        description = ParcelUtils.readString(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return description;
    }

    public BigDecimal getFeeAmount() {
        return feeAmount;
    }

    public String getFeeCurrency() {
        return feeCurrency;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeeAmount(BigDecimal feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setFeeCurrency(String feeCurrency) {
        this.feeCurrency = feeCurrency;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    /**
     * ChargeAmount passes this CREATOR to readParcelableList so that each list element is rebuilt
     * as a ChargeDetails.
     */
    public static final Parcelable.Creator<ChargeDetails> CREATOR = new Parcelable.Creator<ChargeDetails>() {
        @Override
        public ChargeDetails createFromParcel(Parcel parcel) {
            return new ChargeDetails(parcel);
        }
        @Override
        public ChargeDetails[] newArray(int size) {
            return new ChargeDetails[size];
        }
    };

    /**
     * Same order as readFromParcel: fee type, amount, currency, description; flags is unused.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeString(parcel, feeType);
        ParcelUtils.writeBigDecimal(parcel, feeAmount);
        ParcelUtils.writeString(parcel, feeCurrency);
        ParcelUtils.writeString(parcel, description);
    }
}
