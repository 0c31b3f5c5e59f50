/*
 * Represents a charge total with its currency and a payment-applied string, plus a breakdown list
 * of ChargeDetails, and flattens it into a Parcel. The only constructor reads from a parcel by
 * calling the private readFromParcel, which mirrors writeToParcel field for field. The nested
 * details are written as a list of parcelables and read back through ChargeDetails.CREATOR.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ChargeAmount implements Parcelable {

    private BigDecimal amount;
    private String currency;
    private String paymentApplied;
    /**
     * After parceling, this holds ChargeDetails objects rebuilt one by one by
     * ChargeDetails.CREATOR.
     */
    private List<ChargeDetails> chargeDetailsList;

    public ChargeAmount(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Private and called only from the constructor. A new ArrayList is made before the list read,
     * so readParcelableList fills an empty list, and the receiver gets a list object of its own.
     */
    private void readFromParcel(Parcel parcel) {
        amount = ParcelUtils.readBigDecimal(parcel);
        currency = ParcelUtils.readString(parcel);
        paymentApplied = ParcelUtils.readString(parcel);
        chargeDetailsList = new ArrayList<>();
        ParcelUtils.readParcelableList(parcel, chargeDetailsList, ChargeDetails.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public List<ChargeDetails> getChargeDetailsList() {
        return chargeDetailsList;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPaymentApplied() {
        return paymentApplied;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setChargeDetailsList(List<ChargeDetails> chargeDetailsList) {
        this.chargeDetailsList = chargeDetailsList;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPaymentApplied(String paymentApplied) {
        this.paymentApplied = paymentApplied;
    }

    public static final Parcelable.Creator<ChargeAmount> CREATOR = new Parcelable.Creator<ChargeAmount>() {
        @Override
        public ChargeAmount createFromParcel(Parcel parcel) {
            return new ChargeAmount(parcel);
        }
        @Override
        public ChargeAmount[] newArray(int size) {
            return new ChargeAmount[size];
        }
    };

    /**
     * The order must match readFromParcel: amount, currency, paymentApplied, then the details list
     * last.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeBigDecimal(parcel, amount);
        ParcelUtils.writeString(parcel, currency);
        ParcelUtils.writeString(parcel, paymentApplied);
        ParcelUtils.writeParcelableList(parcel, chargeDetailsList);
    }
}
