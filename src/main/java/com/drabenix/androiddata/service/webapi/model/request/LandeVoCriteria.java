/*
 * Holds the settings of a hotel search request (hotel, language, view, client, currency, include
 * flags, stay dates, rooms, rate plans and loyalty details) and carries them between Android
 * components as a Parcelable. Callers fill it through setters or the copy constructor.
 * writeToParcel flattens it, and the Parcel constructor rebuilds it through readFromParcel. Those
 * two methods must walk the fields in the same order because a parcel keeps no field names. equals
 * and hashCode both cover all seventeen fields, so two instances match only when every setting
 * matches.
 */
package com.drabenix.androiddata.service.webapi.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.enums.SupportedCurrency;
import com.drabenix.androiddata.service.webapi.model.enums.SupportedLanguage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDate;

public class LandeVoCriteria implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances from a parcel; it hands the
     * parcel to the Parcel constructor at the bottom of the class.
     */
    public static final Parcelable.Creator<LandeVoCriteria> CREATOR = new Parcelable.Creator<LandeVoCriteria>() {
        @Override
        public LandeVoCriteria createFromParcel(Parcel source) {
            return new LandeVoCriteria(source);
        }

        @Override
        public LandeVoCriteria[] newArray(int size) {
            return new LandeVoCriteria[size];
        }
    };

    /**
     * Two-valued option kept in viewType and parcelled as an enum through ParcelUtils; ALL is the
     * default on a new instance.
     */
    public enum ViewType {
        ALL,
        PRIMARY
    }

    //Search Criteria fields
    private String hotelId;
    /**
     * These initial values are what a no-arg instance sends unless changed: EN, ALL, the
     * hotel-default currency and three include flags set to true. A Parcel-built instance
     * overwrites all of them in readFromParcel.
     */
    private SupportedLanguage langCode = SupportedLanguage.EN;
    private ViewType viewType = ViewType.ALL;
    private String clientId;
    private SupportedCurrency currencyCode = SupportedCurrency.HOTEL_DEFAULT_CURRENCY;
    private boolean includePackages = true;
    private boolean includePromotions = true;
    private boolean includePromoLengthOfStay = true;
    private LocalDate checkInDate;
    private LocalDate checkOutDate;
    private List<RoomCriteria> rooms;
    /**
     * Unlike the three include flags above, this primitive starts out false.
     */
    private boolean includeRoomRateIndexes;

    /**
     * Boxed so it can stay null, and equals treats null as different from false.
     */
    private Boolean memberVersion;
    private String loyaltyProgramId;
    private String loyaltyAccountNumber;
    private String loyaltyAccountLastName;

    /**
     * Declared last but parcelled right after rooms, so declaration order is no guide to parcel
     * order.
     */
    private List<String> ratePlans;

    public LandeVoCriteria() {
    }

    /**
     * Shallow copy: rooms and ratePlans end up as the same list objects in both instances, so
     * adding or removing entries through one shows in the other and changes both hash codes. The
     * enums and Joda LocalDate values are immutable, so sharing them is harmless. A null argument
     * throws NullPointerException at the first field read.
     */
    public LandeVoCriteria(LandeVoCriteria landeVoCriteria) {
        this.hotelId = landeVoCriteria.hotelId;
        this.langCode = landeVoCriteria.langCode;
        this.ratePlans = landeVoCriteria.ratePlans;
        this.viewType = landeVoCriteria.viewType;
        this.clientId = landeVoCriteria.clientId;
        this.currencyCode = landeVoCriteria.currencyCode;
        this.includePackages = landeVoCriteria.includePackages;
        this.includePromotions = landeVoCriteria.includePromotions;
        this.includePromoLengthOfStay = landeVoCriteria.includePromoLengthOfStay;
        this.checkInDate = landeVoCriteria.checkInDate;
        this.checkOutDate = landeVoCriteria.checkOutDate;
        this.rooms = landeVoCriteria.rooms;
        this.includeRoomRateIndexes = landeVoCriteria.includeRoomRateIndexes;
        this.memberVersion = landeVoCriteria.memberVersion;
        this.loyaltyProgramId = landeVoCriteria.loyaltyProgramId;
        this.loyaltyAccountNumber = landeVoCriteria.loyaltyAccountNumber;
        this.loyaltyAccountLastName = landeVoCriteria.loyaltyAccountLastName;
    }

    /**
     * Zero declares that the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public LocalDate getCheckInDate() {return checkInDate;}

    public LocalDate getCheckOutDate() {return checkOutDate;}

    public String getClientId() {return clientId;}

    public SupportedCurrency getCurrencyCode() {return currencyCode;}

    public String getHotelId() {return hotelId;}

    public SupportedLanguage getLangCode() {return langCode;}

    public String getLoyaltyAccountLastName() {return loyaltyAccountLastName;}

    public String getLoyaltyAccountNumber() {return loyaltyAccountNumber;}

    public String getLoyaltyProgramId() {return loyaltyProgramId;}

    public Boolean getMemberVersion() {return memberVersion;}

    /**
     * Returns the internal list itself, not a copy, so changes a caller makes to it change this
     * criteria's equality and hash.
     */
    public List<String> getRatePlans() {return ratePlans;}

    public List<RoomCriteria> getRooms() {return rooms;}

    public ViewType getViewType() {return viewType;}

    //<editor-fold desc="Object Overrides">
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // LandeVoCriteria.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LandeVoCriteria that = (LandeVoCriteria) o;
        // The primitive flags are autoboxed here. Lists compare element by element in order, so
        // the same rooms listed in a different order make two criteria unequal.
        return Objects.equals(langCode, that.langCode) &&
                Objects.equals(hotelId, that.hotelId) &&
                Objects.equals(ratePlans, that.ratePlans) &&
                Objects.equals(viewType, that.viewType) &&
                Objects.equals(clientId, that.clientId) &&
                Objects.equals(currencyCode, that.currencyCode) &&
                Objects.equals(includePackages, that.includePackages) &&
                Objects.equals(includePromotions, that.includePromotions) &&
                Objects.equals(includePromoLengthOfStay, that.includePromoLengthOfStay) &&
                Objects.equals(checkInDate, that.checkInDate) &&
                Objects.equals(checkOutDate, that.checkOutDate) &&
                Objects.equals(rooms, that.rooms) &&
                Objects.equals(includeRoomRateIndexes, that.includeRoomRateIndexes) &&
                Objects.equals(memberVersion, that.memberVersion) &&
                Objects.equals(loyaltyProgramId, that.loyaltyProgramId) &&
                Objects.equals(loyaltyAccountNumber, that.loyaltyAccountNumber) &&
                Objects.equals(loyaltyAccountLastName, that.loyaltyAccountLastName);
    }

    @Override
    public int hashCode() {

        // Uses the same seventeen fields as equals, so equal instances hash alike. Because the
        // mutable lists are part of the hash, changing an instance after using it as a HashMap key
        // or HashSet element leaves it in the wrong bucket.
        return Objects.hash(
                langCode, hotelId, ratePlans, viewType, clientId, currencyCode,
                includePackages, includePromotions, includePromoLengthOfStay,
                checkInDate, checkOutDate, rooms, includeRoomRateIndexes, memberVersion,
                loyaltyProgramId, loyaltyAccountNumber, loyaltyAccountLastName
        );
    }
    //</editor-fold>

    public boolean isIncludePackages() {return includePackages;}

    public boolean isIncludePromoLengthOfStay() {return includePromoLengthOfStay;}

    public boolean isIncludePromotions() {return includePromotions;}

    public boolean isIncludeRoomRateIndexes() {return includeRoomRateIndexes;}

    /**
     * Must read in exactly the order writeToParcel writes. Swapping or adding a field on only one
     * side shifts every later value onto the wrong field. When reached through the Parcel
     * constructor, it runs after the field initializers, so the defaults are replaced.
     */
    public void readFromParcel(Parcel source) {
        hotelId = ParcelUtils.readString(source);
        langCode = ParcelUtils.readEnum(source, SupportedLanguage.class);
        viewType = ParcelUtils.readEnum(source, ViewType.class);
        clientId = ParcelUtils.readString(source);
        currencyCode = ParcelUtils.readEnum(source, SupportedCurrency.class);
        includePackages = ParcelUtils.readBoolean(source);
        includePromotions = ParcelUtils.readBoolean(source);
        includePromoLengthOfStay = ParcelUtils.readBoolean(source);
        checkInDate = ParcelUtils.readLocalDate(source);
        checkOutDate = ParcelUtils.readLocalDate(source);
        // Both lists are new ArrayList objects, so reading never appends into a list that a copy
        // constructor or caller may still share.
        rooms = new ArrayList<>();
        ParcelUtils.readParcelableList(source, rooms, RoomCriteria.CREATOR);
        ratePlans = new ArrayList<>();
        // The String class loader is handed down for reading the rate-plan entries.
        ParcelUtils.readList(source, ratePlans, String.class.getClassLoader());
        includeRoomRateIndexes = ParcelUtils.readBoolean(source);
        memberVersion = ParcelUtils.readBoolean(source);
        loyaltyProgramId = ParcelUtils.readString(source);
        loyaltyAccountNumber = ParcelUtils.readString(source);
        loyaltyAccountLastName = ParcelUtils.readString(source);
    }

    public void setCheckInDate(LocalDate checkInDate) {this.checkInDate = checkInDate;}

    public void setCheckOutDate(LocalDate checkOutDate) {this.checkOutDate = checkOutDate;}

    public void setClientId(String clientId) {this.clientId = clientId;}

    public void setCurrencyCode(SupportedCurrency currencyCode) {this.currencyCode = currencyCode;}

    public void setHotelId(String hotelId) {this.hotelId = hotelId;}

    public void setIncludePackages(boolean includePackages) {this.includePackages = includePackages;}

    public void setIncludePromoLengthOfStay(boolean includePromoLengthOfStay) {this.includePromoLengthOfStay = includePromoLengthOfStay;}

    public void setIncludePromotions(boolean includePromotions) {this.includePromotions = includePromotions;}

    public void setIncludeRoomRateIndexes(boolean includeRoomRateIndexes) {this.includeRoomRateIndexes = includeRoomRateIndexes;}

    public void setLangCode(SupportedLanguage langCode) {this.langCode = langCode;}

    public void setLoyaltyAccountLastName(String loyaltyAccountLastName) {this.loyaltyAccountLastName = loyaltyAccountLastName;}

    public void setLoyaltyAccountNumber(String loyaltyAccountNumber) {this.loyaltyAccountNumber = loyaltyAccountNumber;}

    public void setLoyaltyProgramId(String loyaltyProgramId) {this.loyaltyProgramId = loyaltyProgramId;}

    public void setMemberVersion(Boolean memberVersion) {this.memberVersion = memberVersion;}

    public void setRatePlans(List<String> ratePlans) {this.ratePlans = ratePlans;}

    public void setRooms(List<RoomCriteria> rooms) {this.rooms = rooms;}

    public void setViewType(ViewType viewType) {this.viewType = viewType;}

    /**
     * Writes ratePlans between rooms and includeRoomRateIndexes; rooms go through the
     * Parcelable-list writer and ratePlans through the nullable-list writer, matching the two
     * reader calls on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, hotelId);
        ParcelUtils.writeEnum(dest, langCode);
        ParcelUtils.writeEnum(dest, viewType);
        ParcelUtils.writeString(dest, clientId);
        ParcelUtils.writeEnum(dest, currencyCode);
        ParcelUtils.writeBoolean(dest, includePackages);
        ParcelUtils.writeBoolean(dest, includePromotions);
        ParcelUtils.writeBoolean(dest, includePromoLengthOfStay);
        ParcelUtils.writeLocalDate(dest, checkInDate);
        ParcelUtils.writeLocalDate(dest, checkOutDate);
        ParcelUtils.writeParcelableList(dest, rooms);
        ParcelUtils.writeNullableList(dest, ratePlans);
        ParcelUtils.writeBoolean(dest, includeRoomRateIndexes);
        ParcelUtils.writeBoolean(dest, memberVersion);
        ParcelUtils.writeString(dest, loyaltyProgramId);
        ParcelUtils.writeString(dest, loyaltyAccountNumber);
        ParcelUtils.writeString(dest, loyaltyAccountLastName);
    }

    /**
     * Runs only readFromParcel, so every field comes from the parcel rather than from the
     * initializers above.
     */
    public LandeVoCriteria(Parcel source) {
        this.readFromParcel(source);
    }


}
