/*
 * Bundles a guest profile with its loyalty accounts and the preferred program id and account
 * number, and passes them between Android components as a Parcelable. writeToParcel and
 * readFromParcel walk the four fields in the same order, which the Parcel format needs because
 * values are read back by position.
 */
package com.drabenix.androiddata.service.webapi.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount;

import java.util.ArrayList;
import java.util.List;

public class GuestProfileCriteria implements Parcelable {

    private GuestProfile guestProfile;
    /**
     * After readFromParcel this is a new ArrayList and never null. Before that, it holds whatever
     * setLoyaltyAccounts was given, which may be null.
     */
    private List<LoyaltyAccount> loyaltyAccounts;
    private String preferredLoyaltyProgramId;
    private String preferredLoyaltyAccountNumber;

    public GuestProfileCriteria() {
    }

    public GuestProfile getGuestProfile() {
        return guestProfile;
    }

    public List<LoyaltyAccount> getLoyaltyAccounts() {
        return loyaltyAccounts;
    }

    public String getPreferredLoyaltyAccountNumber() {
        return preferredLoyaltyAccountNumber;
    }

    public String getPreferredLoyaltyProgramId() {
        return preferredLoyaltyProgramId;
    }

    public void setGuestProfile(GuestProfile guestProfile) {
        this.guestProfile = guestProfile;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here.
     */
    public void setLoyaltyAccounts(List<LoyaltyAccount> loyaltyAccounts) {
        this.loyaltyAccounts = loyaltyAccounts;
    }

    public void setPreferredLoyaltyAccountNumber(String preferredLoyaltyAccountNumber) {
        this.preferredLoyaltyAccountNumber = preferredLoyaltyAccountNumber;
    }

    public void setPreferredLoyaltyProgramId(String preferredLoyaltyProgramId) {
        this.preferredLoyaltyProgramId = preferredLoyaltyProgramId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, this.guestProfile, flags);
        ParcelUtils.writeNullableList(dest, this.loyaltyAccounts);
        ParcelUtils.writeString(dest, this.preferredLoyaltyProgramId);
        ParcelUtils.writeString(dest, this.preferredLoyaltyAccountNumber);
    }

    public void readFromParcel(Parcel in) {
        this.guestProfile = (GuestProfile) ParcelUtils.readParcelable(in, GuestProfile.class.getClassLoader());
        // A fresh list is created first so readList has a target to fill. Any list held before the
        // read is replaced, not appended to.
        this.loyaltyAccounts = new ArrayList<>();
        ParcelUtils.readList(in, this.loyaltyAccounts, LoyaltyAccount.class.getClassLoader());
        this.preferredLoyaltyProgramId = ParcelUtils.readString(in);
        this.preferredLoyaltyAccountNumber = ParcelUtils.readString(in);
    }

    public GuestProfileCriteria(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android finds this field by name when unparceling, so its name and modifiers must stay as
     * they are.
     */
    public static final Parcelable.Creator<GuestProfileCriteria> CREATOR = new Parcelable.Creator<GuestProfileCriteria>() {
        @Override
        public GuestProfileCriteria createFromParcel(Parcel source) {
            return new GuestProfileCriteria(source);
        }

        @Override
        public GuestProfileCriteria[] newArray(int size) {
            return new GuestProfileCriteria[size];
        }
    };
}
