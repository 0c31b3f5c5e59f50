/*
 * Holds two optional strings, a preference and a third-party account number, as request criteria,
 * and makes them parcelable. Both default to null. The parcel helpers write them in a fixed order,
 * and readFromParcel reads them back in that order when called by the parcel constructor that
 * CREATOR uses.
 */
package com.drabenix.androiddata.service.webapi.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

public class YourExtrasCriteria implements Parcelable {

    private String yourExtrasPreference = null;
    private String yourExtrasThirdPartyAccountNumber = null;

    public YourExtrasCriteria() { }

    public YourExtrasCriteria(String yourExtrasPreference, String yourExtrasThirdPartyAccountNumber) {
        this.yourExtrasPreference = yourExtrasPreference;
        this.yourExtrasThirdPartyAccountNumber = yourExtrasThirdPartyAccountNumber;
    }

    public String getYourExtrasPreference() {
        return this.yourExtrasPreference;
    }

    public String getYourExtrasThirdPartyAccountNumber() {
        return this.yourExtrasThirdPartyAccountNumber;
    }

    public void setYourExtrasPreference(String yourExtrasPreference) {
        this.yourExtrasPreference = yourExtrasPreference;
    }

    public void setYourExtrasThirdPartyAccountNumber(String yourExtrasThirdPartyAccountNumber) {
        this.yourExtrasThirdPartyAccountNumber = yourExtrasThirdPartyAccountNumber;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The preference is written before the account number, and readFromParcel reads them back
        // by position in the same order. Swapping either side alone would exchange the two values.
        ParcelUtils.writeString(dest, yourExtrasPreference);
        ParcelUtils.writeString(dest, yourExtrasThirdPartyAccountNumber);
    }

    public void readFromParcel(Parcel source) {
        yourExtrasPreference = ParcelUtils.readString(source);
        yourExtrasThirdPartyAccountNumber = ParcelUtils.readString(source);
    }

    public YourExtrasCriteria(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Lets Android rebuild instances from a parcel through the parcel constructor, and allocate
     * typed arrays of a given size.
     */
    public static final Parcelable.Creator<YourExtrasCriteria> CREATOR = new Parcelable.Creator<YourExtrasCriteria>() {
        @Override
        public YourExtrasCriteria createFromParcel(Parcel source) {
            return new YourExtrasCriteria(source);
        }

        @Override
        public YourExtrasCriteria[] newArray(int size) {
            return new YourExtrasCriteria[size];
        }
    };

}
