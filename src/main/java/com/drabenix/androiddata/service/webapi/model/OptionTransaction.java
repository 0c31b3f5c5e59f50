/*
 * Pairs an option identifier with a transaction count and carries both across Android Parcels, id
 * first, then count, in both directions.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

public class OptionTransaction implements Parcelable{
    private String optionId;
    /**
     * Boxed, so an absent count can be held apart from zero.
     */
    private Integer transactions;

    public static final Parcelable.Creator<OptionTransaction> CREATOR = new Parcelable.Creator<OptionTransaction>() {

        @Override
        public OptionTransaction[] newArray(int size) {
            return new OptionTransaction[size];
        }

        @Override
        public OptionTransaction createFromParcel(Parcel source) {
            return new OptionTransaction(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public OptionTransaction() {

    }

    /**
     * Used by CREATOR to rebuild an instance from a Parcel.
     */
    public OptionTransaction(Parcel source) {
        this.readFromParcel(source);
    }

    public String getOptionId() {
        return optionId;
    }

    public Integer getTransactions() {
        return transactions;
    }

    public void readFromParcel(Parcel source) {
        this.optionId = ParcelUtils.readString(source);
        // Reads with the nullable-int helper, the counterpart of the writeNullableInt call used
        // for this field in writeToParcel. The two calls must stay paired.
        this.transactions = ParcelUtils.readNullableInt(source);

    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setTransactions(Integer transactions) {
        this.transactions = transactions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, optionId);
        ParcelUtils.writeNullableInt(dest, transactions);
    }
}
