/*
 * Carries a list of option transactions together with a total count, and moves both across Android
 * parcels. writeToParcel writes the list first and the count second. readFromParcel is called by
 * the parcel constructor that CREATOR uses, and it reads the two values back in that same order.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.LinkedList;
import java.util.List;

public class YourExtrasTransactionSummary implements Parcelable {

    private List<OptionTransaction> optionTransactions;

    private int totalTransactions;

    public YourExtrasTransactionSummary() { }

    public List<OptionTransaction> getOptionTransactions() {
        return optionTransactions;
    }

    public int getTotalTransactions() {
        return totalTransactions;
    }

    public void setOptionTransactions(List<OptionTransaction> optionTransactions) {
        this.optionTransactions = optionTransactions;
    }

    public void setTotalTransactions(int totalTransactions) {
        this.totalTransactions = totalTransactions;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list has to be written before the count because readFromParcel reads the parcel by
        // position in that order.
        ParcelUtils.writeParcelableList(dest, optionTransactions);
        ParcelUtils.writeNullableInt(dest, totalTransactions);
    }

    public void readFromParcel(final Parcel in) {
        // A new list replaces any existing one before the helper fills it, so reading into an
        // object that already held transactions does not mix old and new entries.
        optionTransactions = new LinkedList<OptionTransaction>();
        ParcelUtils.readParcelableList(in, optionTransactions, OptionTransaction.CREATOR);
        totalTransactions = ParcelUtils.readNullableInt(in);
    }

    public YourExtrasTransactionSummary(final Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<YourExtrasTransactionSummary> CREATOR = new Creator<YourExtrasTransactionSummary>() {

        @Override
        public YourExtrasTransactionSummary createFromParcel(Parcel parcel) {
            return new YourExtrasTransactionSummary(parcel);
        }

        @Override
        public YourExtrasTransactionSummary[] newArray(int i) {
            return new YourExtrasTransactionSummary[i];
        }
    };
}
