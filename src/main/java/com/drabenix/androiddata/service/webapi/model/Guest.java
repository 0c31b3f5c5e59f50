/*
 * Models a guest profile (name parts, address, contact numbers, loyalty details, ids, favorite
 * hotels and a linked-account flag) as a mutable bean that Gson can fill from JSON and Android can
 * pass as a Parcelable. writeToParcel and readFromParcel move all sixteen fields in one fixed
 * sequence, and the Parcel constructor simply delegates to readFromParcel. A copy constructor
 * duplicates a guest with its own Address. The nested Builder creates a guest from a subset of
 * fields through a private constructor and leaves the rest at their defaults.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androidcommon.util.UnboxingUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDate;

public class Guest implements Parcelable {
    /**
     * Lets the platform rebuild a Guest from a Parcel through the Parcel constructor and allocate
     * typed arrays of guests.
     */
    public static final Parcelable.Creator<Guest> CREATOR = new Parcelable.Creator<Guest>() {
        @Override
        public Guest createFromParcel(Parcel source) {
            return new Guest(source);
        }

        @Override
        public Guest[] newArray(int size) {
            return new Guest[size];
        }
    };

    private String title;
    private String firstName;
    private String middleName;
    private String lastName;
    private Address address;
    private String email;
    private String homePhone;
    private String mobilePhone;
    private String aaaNumber;
    private String loyaltyProgramId;
    private String loyaltyAccountNumber;
    private LocalDate loyaltyEnrollmentDate;
    private String guestId;
    private String hashedCpId;
    /**
     * Starts as an empty list for guests made with the no-argument constructor. The setter, the
     * Builder path and the copy constructor can all replace it, so callers should not assume it is
     * non-null.
     */
    private List<String> favoriteHotels = new ArrayList<String>();
    /**
     * Gson reads and writes this field under the JSON key hasLinkedRRAAccount rather than the
     * field name, so renaming the field does not change the JSON format.
     */
    @SerializedName("hasLinkedRRAAccount")
    private boolean hasLinkedRadissonAccount;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAaaNumber() {
        return aaaNumber;
    }

    public Address getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public List<String> getFavoriteHotels() {
        return favoriteHotels;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Joins the first and last name with one space and skips any part that TextUtils.isEmpty
     * treats as missing (null or empty); the middle name and title are never included. For
     * example, firstName Ann and lastName Lee give Ann Lee, and if both are missing the result is
     * an empty string.
     */
    public String getFullName() {
        final StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(firstName)) {
            sb.append(firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            sb.append(" ");
            sb.append(lastName);
        }

        return sb.toString();
    }

    public String getGuestId() {
        return guestId;
    }

    public String getHashedCpId() {
        return hashedCpId;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLoyaltyAccountNumber() {
        return loyaltyAccountNumber;
    }

    public LocalDate getLoyaltyEnrollmentDate() {
        return loyaltyEnrollmentDate;
    }

    public String getLoyaltyProgramId() {
        return loyaltyProgramId;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel writes them. A Parcel is consumed
     * in sequence, so adding, removing or reordering a field on one side without the other
     * corrupts every value after it.
     */
    public void readFromParcel(Parcel source) {
        this.title = ParcelUtils.readString(source);
        this.firstName = ParcelUtils.readString(source);
        this.middleName = ParcelUtils.readString(source);
        this.lastName = ParcelUtils.readString(source);
        // Passes Address's own class loader so the nested Parcelable can be resolved when it is
        // read back.
        this.address = (Address) ParcelUtils.readParcelable(source, Address.class.getClassLoader());
        this.email = ParcelUtils.readString(source);
        this.homePhone = ParcelUtils.readString(source);
        this.mobilePhone = ParcelUtils.readString(source);
        this.aaaNumber = ParcelUtils.readString(source);
        this.loyaltyProgramId = ParcelUtils.readString(source);
        this.loyaltyAccountNumber = ParcelUtils.readString(source);
        this.loyaltyEnrollmentDate = ParcelUtils.readLocalDate(source);
        this.guestId = ParcelUtils.readString(source);
        this.hashedCpId = ParcelUtils.readString(source);
        // A new list is handed to readList here instead of the current field, which the setter or
        // copy constructor may have set to null or to a list shared with another object.
        this.favoriteHotels = new ArrayList<String>();
        ParcelUtils.readList(source, favoriteHotels, String.class.getClassLoader());
        // The flag is read back as a boxed value and unboxed into the primitive field. It is the
        // last value written, so it must stay last on both sides.
        this.hasLinkedRadissonAccount = UnboxingUtils.unboxBoolean(ParcelUtils.readBoolean(source));
    }

    public void setAaaNumber(String aaaNumber) {
        this.aaaNumber = aaaNumber;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFavoriteHotels(List<String> favoriteHotels) {
        this.favoriteHotels = favoriteHotels;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public void setHashedCpId(String hashedCpId) {
        this.hashedCpId = hashedCpId;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoyaltyAccountNumber(String loyaltyAccountNumber) {
        this.loyaltyAccountNumber = loyaltyAccountNumber;
    }

    public void setLoyaltyEnrollmentDate(LocalDate loyaltyEnrollmentDate) {
        this.loyaltyEnrollmentDate = loyaltyEnrollmentDate;
    }

    public void setLoyaltyProgramId(String loyaltyProgramId) {
        this.loyaltyProgramId = loyaltyProgramId;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes the sixteen fields in a fixed order that readFromParcel mirrors. flags is forwarded
     * only to the nested Address, so it can honour the same write options.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, title);
        ParcelUtils.writeString(dest, firstName);
        ParcelUtils.writeString(dest, middleName);
        ParcelUtils.writeString(dest, lastName);
        ParcelUtils.writeParcelable(dest, address, flags);
        ParcelUtils.writeString(dest, email);
        ParcelUtils.writeString(dest, homePhone);
        ParcelUtils.writeString(dest, mobilePhone);
        ParcelUtils.writeString(dest, aaaNumber);
        ParcelUtils.writeString(dest, loyaltyProgramId);
        ParcelUtils.writeString(dest, loyaltyAccountNumber);
        ParcelUtils.writeLocalDate(dest, loyaltyEnrollmentDate);
        ParcelUtils.writeString(dest, guestId);
        ParcelUtils.writeString(dest, hashedCpId);
        ParcelUtils.writeNullableList(dest, favoriteHotels);
        ParcelUtils.writeBoolean(dest, hasLinkedRadissonAccount);
    }

    public Guest() {
    }

    /**
     * CREATOR uses this constructor. All field decoding lives in readFromParcel, so the same logic
     * can also refill an existing instance.
     */
    public Guest(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Copies every field from another guest. The Address is rebuilt from its nine getter values so
     * the copy gets its own instance, and a null address stays null. The favoriteHotels list, by
     * contrast, is the same list object in both guests, so adding or removing a hotel through one
     * shows in the other.
     */
    public Guest(Guest guest) {
        this.title = guest.title;
        this.firstName = guest.firstName;
        this.middleName = guest.middleName;
        this.lastName = guest.lastName;
        if (guest.address != null) {
            this.address = new Address(guest.address.getLine1(),
                    guest.address.getLine2(),
                    guest.address.getLine3(),
                    guest.address.getCity(),
                    guest.address.getSubdivision(),
                    guest.address.getPostalCode(),
                    guest.address.getCountry(),
                    guest.address.getCounty(),
                    guest.address.getAddressType());
        }
        this.email = guest.email;
        this.homePhone = guest.homePhone;
        this.mobilePhone = guest.mobilePhone;
        this.aaaNumber = guest.aaaNumber;
        this.loyaltyProgramId = guest.loyaltyProgramId;
        this.loyaltyAccountNumber = guest.loyaltyAccountNumber;
        // Joda-Time's LocalDate is immutable, so sharing the reference is enough here.
        this.loyaltyEnrollmentDate = guest.loyaltyEnrollmentDate;
        this.guestId = guest.guestId;
        this.hashedCpId = guest.hashedCpId;
        this.favoriteHotels = guest.favoriteHotels;
        this.hasLinkedRadissonAccount = guest.hasLinkedRadissonAccount;
    }

    /**
     * Reached only through Builder.build, and only the ten builder fields are set. middleName,
     * mobilePhone, aaaNumber, loyaltyEnrollmentDate and hashedCpId stay null, and the
     * linked-account flag stays false. If favoriteHotels was never given to the builder, the field
     * becomes null, replacing the empty list from its initializer.
     */
    private Guest(final Builder builder) {
        this.title = Builder.getTitle2(builder);
        this.firstName = Builder.getFirstName2(builder);
        this.lastName = Builder.getLastName2(builder);
        this.address = Builder.getAddress4(builder);
        this.email = Builder.getEmail2(builder);
        this.homePhone = Builder.getHomePhone2(builder);
        this.loyaltyProgramId = Builder.getLoyaltyProgramId2(builder);
        this.loyaltyAccountNumber = Builder.getLoyaltyAccountNumber2(builder);
        this.guestId = Builder.getGuestId2(builder);
        this.favoriteHotels = Builder.getFavoriteHotels2(builder);
    }

    /**
     * Collects ten optional guest fields through chained setters that each return this, and
     * build() passes them to the private Guest constructor. Nothing is validated, and the same
     * builder can be built more than once. Each Guest it builds receives the builder's current
     * values, including the same favoriteHotels list reference.
     */
    public static class Builder {

        private Address address;
        private String email;
        private List<String> favoriteHotels;
        private String firstName;
        private String guestId;
        private String homePhone;
        private String lastName;
        private String loyaltyAccountNumber;
        private String loyaltyProgramId;
        private String title;

        public Builder address(Address address) {
            this.address = address;
            return this;
        }

        public Guest build() {
            return new Guest(this);
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder favoriteHotels(List<String> favoriteHotels) {
            this.favoriteHotels = favoriteHotels;
            return this;
        }

        public Builder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder guestId(String guestId) {
            this.guestId = guestId;
            return this;
        }

        public Builder homePhone(String homePhone) {
            this.homePhone = homePhone;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder loyaltyAccountNumber(String loyaltyAccountNumber) {
            this.loyaltyAccountNumber = loyaltyAccountNumber;
            return this;
        }

        public Builder loyaltyProgramId(String loyaltyProgramId) {
            this.loyaltyProgramId = loyaltyProgramId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * These static accessors are how the private Guest constructor reads each builder field.
         * getFavoriteHotels2 returns a raw List, which is assigned into the List<String> field.
         */
        static Address getAddress4(Builder builder) {
            return builder.address;
        }

        static String getEmail2(Builder builder) {
            return builder.email;
        }

        static List getFavoriteHotels2(Builder builder) {
            return builder.favoriteHotels;
        }

        static String getFirstName2(Builder builder) {
            return builder.firstName;
        }

        static String getGuestId2(Builder builder) {
            return builder.guestId;
        }

        static String getHomePhone2(Builder builder) {
            return builder.homePhone;
        }

        static String getLastName2(Builder builder) {
            return builder.lastName;
        }

        static String getLoyaltyAccountNumber2(Builder builder) {
            return builder.loyaltyAccountNumber;
        }

        static String getLoyaltyProgramId2(Builder builder) {
            return builder.loyaltyProgramId;
        }

        static String getTitle2(Builder builder) {
            return builder.title;
        }
    }
}
