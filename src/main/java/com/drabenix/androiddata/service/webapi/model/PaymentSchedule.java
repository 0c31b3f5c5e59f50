/*
 * Describes one scheduled payment (status, charge type, due date, a list of charge amounts and a
 * description) and carries it across Android Parcels. The only constructor takes a Parcel and
 * calls the private readFromParcel, which must read fields in the order writeToParcel writes them.
 * The charge amounts travel as a list of nested Parcelables.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.enums.PaymentMethodType;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;

public class PaymentSchedule implements Parcelable {

    private String status;
    private PaymentMethodType chargeType;
    private LocalDateTime paymentDueDate;
    private List<ChargeAmount> chargeAmounts;
    private String description;

    /**
     * Used by the Android runtime to rebuild single instances and arrays of them.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PaymentSchedule>() {

        public PaymentSchedule[] newArray(int size) {
            return new PaymentSchedule[size];
        }

        public PaymentSchedule createFromParcel(Parcel source) {
            return new PaymentSchedule(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public PaymentSchedule(Parcel source) {
        this.readFromParcel(source);
    }

    /**
     * Private, so an instance can be filled from a Parcel only through the constructor.
     */
    private void readFromParcel(Parcel source) {
        this.status = ParcelUtils.readString(source);
        this.chargeType = ParcelUtils.readEnum(source, PaymentMethodType.class);
        this.paymentDueDate = ParcelUtils.readLocalDateTime(source);
        // A fresh list is handed to readParcelableList to fill, so chargeAmounts holds a list
        // object right after unparcelling, even when it comes back empty.
        this.chargeAmounts = new ArrayList<>();
        // ChargeAmount.CREATOR builds each element of the list.
        ParcelUtils.readParcelableList(source, chargeAmounts, ChargeAmount.CREATOR);
        this.description = ParcelUtils.readString(source);
    }

    public List<ChargeAmount> getChargeAmounts() {
        return chargeAmounts;
    }

    public PaymentMethodType getChargeType() {
        return chargeType;
    }

    public String getDescription() {
        return description;
    }

    public LocalDateTime getPaymentDueDate() {
        return paymentDueDate;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getChargeAmounts.
     */
    public void setChargeAmounts(List<ChargeAmount> chargeAmounts) {
        this.chargeAmounts = chargeAmounts;
    }

    public void setChargeType(PaymentMethodType chargeType) {
        this.chargeType = chargeType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPaymentDueDate(LocalDateTime paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, status);
        ParcelUtils.writeEnum(dest, chargeType);
        ParcelUtils.writeLocalDateTime(dest, paymentDueDate);
        // Written between the due date and the description, the same position readFromParcel reads
        // it from.
        ParcelUtils.writeParcelableList(dest, chargeAmounts);
        ParcelUtils.writeString(dest, description);
    }


}
