/*
 * Carries a tax's frequency text together with a money amount and a percentage, both held as
 * BigDecimal. It moves them across Android Parcels through writeToParcel and the Parcel
 * constructor that CREATOR uses.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.math.BigDecimal;

/**
 * Signifies various kinds of additional taxes associated with booked
 */
public class Tax implements Parcelable {

    private String frequency;
    private BigDecimal money;
    private BigDecimal percent;

    public Tax() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFrequency() {
        return frequency;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public BigDecimal getPercent() {
        return percent;
    }

    public void readFromParcel(Parcel p) {
        // Reads money, then percent, then frequency. This differs from the field declaration order
        // but matches writeToParcel, so both methods must change together.
        this.money = ParcelUtils.readBigDecimal(p);
        this.percent = ParcelUtils.readBigDecimal(p);
        this.frequency = ParcelUtils.readString(p);
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setPercent(BigDecimal percent) {
        this.percent = percent;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // BigDecimal values go through ParcelUtils helpers, since Parcel has no method written for
        // BigDecimal.
        ParcelUtils.writeBigDecimal(p, this.money);
        ParcelUtils.writeBigDecimal(p, this.percent);
        ParcelUtils.writeString(p, this.frequency);
    }

    public static final Parcelable.Creator<Tax> CREATOR = new Parcelable.Creator<Tax>() {

        @Override
        public Tax createFromParcel(Parcel p) {
            return new Tax(p);
        }

        @Override
        public Tax[] newArray(int size) {
            return new Tax[size];
        }
    };

    /**
     * Fills a new instance by running readFromParcel after the no-argument constructor.
     */
    public Tax (Parcel p) {
        this();
        readFromParcel(p);
    }

}
