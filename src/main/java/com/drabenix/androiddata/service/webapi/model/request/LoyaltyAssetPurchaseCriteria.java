/*
 * Holds the extra details a loyalty asset purchase needs: a billing address, a card security code
 * and the last name on the loyalty account. It is Parcelable, writing the address first and then
 * the two strings, and readFromParcel reads them back in that same order.
 */
package com.drabenix.androiddata.service.webapi.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.Address;

public class LoyaltyAssetPurchaseCriteria implements Parcelable {

    /**
     * Nested Parcelable. It is written through ParcelUtils with the caller's flags and read back
     * with Address's class loader.
     */
    private Address billingAddress;
    private String creditCardSecurityCode;
    private String loyaltyAccountLastName;

    /**
     * Leaves every field null for callers to fill through the setters.
     */
    public LoyaltyAssetPurchaseCriteria() {

    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    public String getCreditCardSecurityCode() {
        return creditCardSecurityCode;
    }

    public String getLoyaltyAccountLastName() {
        return loyaltyAccountLastName;
    }

    public void setBillingAddress(Address billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setCreditCardSecurityCode(String creditCardSecurityCode) {
        this.creditCardSecurityCode = creditCardSecurityCode;
    }

    public void setLoyaltyAccountLastName(String loyaltyAccountLastName) {
        this.loyaltyAccountLastName = loyaltyAccountLastName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, this.billingAddress, flags);
        ParcelUtils.writeString(dest, this.creditCardSecurityCode);
        ParcelUtils.writeString(dest, this.loyaltyAccountLastName);
    }

    /**
     * The order must mirror writeToParcel (address, security code, last name). A mismatch would
     * put values into the wrong fields.
     */
    public void readFromParcel(Parcel in) {
        this.billingAddress = (Address) ParcelUtils.readParcelable(in, Address.class.getClassLoader());
        this.creditCardSecurityCode = ParcelUtils.readString(in);
        this.loyaltyAccountLastName = ParcelUtils.readString(in);
    }

    public LoyaltyAssetPurchaseCriteria(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android finds this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<LoyaltyAssetPurchaseCriteria> CREATOR = new Parcelable.Creator<LoyaltyAssetPurchaseCriteria>() {
        @Override
        public LoyaltyAssetPurchaseCriteria createFromParcel(Parcel source) {
            return new LoyaltyAssetPurchaseCriteria(source);
        }

        @Override
        public LoyaltyAssetPurchaseCriteria[] newArray(int size) {
            return new LoyaltyAssetPurchaseCriteria[size];
        }
    };
}
