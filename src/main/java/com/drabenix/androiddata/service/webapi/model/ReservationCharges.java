/*
 * Holds the payment figures for a reservation, filled by Gson from the JSON keys named in the
 * annotations or through the setters, and carried between Android components as a Parcelable. The
 * Parcel constructor, reached through CREATOR, hands the Parcel to readFromParcel. That method
 * must take the four values in exactly the sequence writeToParcel puts them: three money amounts,
 * with the remaining due date between the second and fourth.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class ReservationCharges implements Parcelable {

    @SerializedName("amountPaid")
    private BigDecimal amountPaid;

    @SerializedName("amountDueToday")
    private BigDecimal amountDueToday;

    @SerializedName("remainingDueDate")
    private DateTime remainingDueDate;

    @SerializedName("remainingDueAmount")
    private BigDecimal remainingDueAmount;

    public BigDecimal getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(final BigDecimal amountPaid) {
        this.amountPaid = amountPaid;
    }

    public BigDecimal getAmountDueToday() {
        return amountDueToday;
    }

    public void setAmountDueToday(final BigDecimal amountDueToday) {
        this.amountDueToday = amountDueToday;
    }

    public DateTime getRemainingDueDate() {
        return remainingDueDate;
    }

    public void setRemainingDueDate(final DateTime remainingDueDate) {
        this.remainingDueDate = remainingDueDate;
    }

    public BigDecimal getRemainingDueAmount() {
        return remainingDueAmount;
    }

    public void setRemainingDueAmount(final BigDecimal remainingDueAmount) {
        this.remainingDueAmount = remainingDueAmount;
    }

    public ReservationCharges() {
    }

    /**
     * Private, so the only way in is the Parcel constructor. A Parcel is read by position, so
     * swapping any two lines here, or adding a field without the matching write at the same spot,
     * shifts every later value.
     */
    private void readFromParcel(final Parcel in) {
        this.amountPaid = ParcelUtils.readBigDecimal(in);
        this.amountDueToday = ParcelUtils.readBigDecimal(in);
        this.remainingDueDate = ParcelUtils.readDateTime(in);
        this.remainingDueAmount = ParcelUtils.readBigDecimal(in);
    }

    @Override
    public int describeContents() {
        // Zero tells the framework the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        ParcelUtils.writeBigDecimal(out, amountPaid);
        ParcelUtils.writeBigDecimal(out, amountDueToday);
        ParcelUtils.writeDateTime(out, remainingDueDate);
        ParcelUtils.writeBigDecimal(out, remainingDueAmount);
    }

    /**
     * Android looks up this static field by name to rebuild instances and typed arrays on the
     * receiving side.
     */
    public static final Parcelable.Creator<ReservationCharges> CREATOR = new Parcelable.Creator<ReservationCharges>() {
        @Override
        public ReservationCharges createFromParcel(final Parcel in) {
            return new ReservationCharges(in);
        }

        @Override
        public ReservationCharges[] newArray(final int size) {
            return new ReservationCharges[size];
        }
    };

    public ReservationCharges(final Parcel in) {
        readFromParcel(in);
    }
}
