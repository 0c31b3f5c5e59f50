/*
 * Holds the parameters for finding one reservation and lets Android pass it between components as
 * a Parcel. writeToParcel writes the nine fields in a fixed order through ParcelUtils. The Parcel
 * constructor, which CREATOR calls, reads them back in the same order through readFromParcel. The
 * two sequences must stay in step: a field added, removed or moved in one but not the other shifts
 * every later read onto the wrong value.
 */
package com.drabenix.androiddata.service.webapi.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.enums.GuestDataSource;
import com.drabenix.androiddata.service.webapi.model.enums.ReservationOptionalAttribute;
import com.drabenix.androiddata.service.webapi.model.enums.ReservationSearchType;

import java.util.EnumSet;
import java.util.Set;

import org.joda.time.LocalDate;

@SuppressWarnings("unused")
public class ReservationLookupCriteria implements Parcelable {

    private ReservationSearchType searchType;
    private String lastName;
    private String confirmationId;
    private String hotelId;
    private LocalDate checkInDate;
    private String creditCardNumber;
    /**
     * Boolean rather than boolean, so it can stay unset as null besides true or false.
     */
    private Boolean memberVersion;
    /**
     * New objects default to the RESERVATION source with MEDIA included; a copy rebuilt from a
     * parcel gets whatever values were written instead.
     */
    private GuestDataSource guestDataSource = GuestDataSource.RESERVATION;
    private Set<ReservationOptionalAttribute> include = EnumSet.of(ReservationOptionalAttribute.MEDIA);

    /**
     * Leaves searchType and all the strings and the date null, and keeps the guestDataSource and
     * include defaults.
     */
    public ReservationLookupCriteria() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public LocalDate getCheckInDate() {
        return checkInDate;
    }

    public String getConfirmationId() {
        return confirmationId;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public GuestDataSource getGuestDataSource() {
        return guestDataSource;
    }

    public String getHotelId() {
        return hotelId;
    }

    /**
     * Returns the stored set itself, so changes made through it alter what a later writeToParcel
     * sends.
     */
    public Set<ReservationOptionalAttribute> getInclude() {
        return include;
    }

    public String getLastName() {
        return lastName;
    }

    public Boolean getMemberVersion() {
        return memberVersion;
    }

    public ReservationSearchType getSearchType() {
        return searchType;
    }

    public void setCheckInDate(LocalDate checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setConfirmationId(String confirmationId) {
        this.confirmationId = confirmationId;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public void setGuestDataSource(GuestDataSource guestDataSource) {
        this.guestDataSource = guestDataSource;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setInclude(Set<ReservationOptionalAttribute> include) {
        this.include = include;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMemberVersion(Boolean memberVersion) {
        this.memberVersion = memberVersion;
    }

    public void setSearchType(ReservationSearchType searchType) {
        this.searchType = searchType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must match the read at the same position in readFromParcel. The flags
        // argument is not used.
        ParcelUtils.writeEnum(dest, searchType);
        ParcelUtils.writeString(dest, this.lastName);
        ParcelUtils.writeString(dest, this.confirmationId);
        ParcelUtils.writeString(dest, this.hotelId);
        ParcelUtils.writeLocalDate(dest, this.checkInDate);
        ParcelUtils.writeString(dest, this.creditCardNumber);
        ParcelUtils.writeBoolean(dest, this.memberVersion);
        ParcelUtils.writeEnum(dest, this.guestDataSource);
        ParcelUtils.writeEnumSet(dest, this.include);
    }

    /**
     * Field initializers run before this body, so guestDataSource and include first take their
     * defaults and are then overwritten by the values read from the parcel.
     */
    public ReservationLookupCriteria(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        this.searchType = ParcelUtils.readEnum(in, ReservationSearchType.class);
        this.lastName = ParcelUtils.readString(in);
        this.confirmationId = ParcelUtils.readString(in);
        this.hotelId = ParcelUtils.readString(in);
        this.checkInDate = ParcelUtils.readLocalDate(in);
        this.creditCardNumber = ParcelUtils.readString(in);
        this.memberVersion = ParcelUtils.readBoolean(in);
        this.guestDataSource = ParcelUtils.readEnum(in, GuestDataSource.class);
        this.include = ParcelUtils.readEnumSet(in, ReservationOptionalAttribute.class);
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild objects.
     * newArray only allocates the array, leaving every slot null.
     */
    public static final Parcelable.Creator<ReservationLookupCriteria> CREATOR = new Parcelable.Creator<ReservationLookupCriteria>() {
        @Override
        public ReservationLookupCriteria createFromParcel(Parcel in) {
            return new ReservationLookupCriteria(in);
        }

        @Override
        public ReservationLookupCriteria[] newArray(int size) {
            return new ReservationLookupCriteria[size];
        }
    };
}
