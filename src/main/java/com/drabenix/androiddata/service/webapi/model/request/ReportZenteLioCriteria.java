/*
 * Holds the data of one report as Gson-mapped fields: a topic, guest contact details, two sets of
 * loyalty account data, one stay's dates, rooms and rate, free-text guest comments, and the
 * hotel's identity and location. Gson reads and writes the fields directly by reflection and uses
 * each @SerializedName string as the JSON key. The getters and setters are for code that fills or
 * reads the object, and they run no logic of their own. Every field except the nightly rate starts
 * as null.
 */
package com.drabenix.androiddata.service.webapi.model.request;

import com.drabenix.androiddata.service.webapi.model.enums.ZenteLioTopic;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDate;

@SuppressWarnings("unused")
public class ReportZenteLioCriteria {
    @SerializedName("zenteLioTopic")
    private ZenteLioTopic zenteLioTopic;

    @SerializedName("guestFirstName")
    private String guestFirstName;

    @SerializedName("guestLastName")
    private String guestLastName;

    /**
     * Several keys drop the field's prefix: "email" fills guestEmail, and "homePhone" and
     * "businessPhone" fill the two phone fields.
     */
    @SerializedName("email")
    private String guestEmail;

    @SerializedName("homePhone")
    private String guestHomePhone;

    @SerializedName("businessPhone")
    private String guestBusinessPhone;

    @SerializedName("choiceLoyaltyProgramId")
    private String choiceLoyaltyProgramId;

    @SerializedName("choiceLoyaltyAccountNumber")
    private String choiceLoyaltyAccountNumber;

    /**
     * BigDecimal keeps a balance such as 1250.50 with its exact decimal digits through JSON, where
     * a double could round it.
     */
    @SerializedName("choiceLoyaltyAccountBalance")
    private BigDecimal choiceLoyaltyAccountBalance;

    @SerializedName("partnerLoyaltyProgramId")
    private String partnerLoyaltyProgramId;

    @SerializedName("partnerLoyaltyAccountNumber")
    private String partnerLoyaltyAccountNumber;

    /**
     * From here to nightlyRate the keys carry no stay prefix, so "confirmationId" fills
     * stayConfirmationId and "checkInDate" fills stayCheckInDate.
     */
    @SerializedName("confirmationId")
    private String stayConfirmationId;

    /**
     * Nothing here checks that check-out comes after check-in; reversed dates are held exactly as
     * given.
     */
    @SerializedName("checkInDate")
    private org.joda.time.LocalDate stayCheckInDate;

    @SerializedName("checkOutDate")
    private org.joda.time.LocalDate stayCheckOutDate;

    /**
     * Integer rather than int, so an absent room count stays null instead of becoming 0.
     */
    @SerializedName("numberOfRooms")
    private Integer stayNumberOfRooms;

    @SerializedName("ratePlan")
    private String stayRatePlan;
    @SerializedName("nightlyRate")
    private BigDecimal stayNightlyRate = BigDecimal.ZERO;

    @SerializedName("guestComments")
    private String guestComments;

    @SerializedName("hotelId")
    private String hotelId;

    @SerializedName("hotelBrandCode")
    private String hotelBrandCode;

    @SerializedName("hotelName")
    private String hotelName;

    @SerializedName("hotelCity")
    private String hotelCity;

    @SerializedName("hotelSubdivision")
    private String hotelSubdivision;

    @SerializedName("hotelCountry")
    private String hotelCountry;

    /**
     * Getters return the stored reference; BigDecimal, String and LocalDate are immutable, so a
     * caller cannot change this object through what they return.
     */
    public BigDecimal getChoiceLoyaltyAccountBalance() {
        return choiceLoyaltyAccountBalance;
    }

    public String getChoiceLoyaltyAccountNumber() {
        return choiceLoyaltyAccountNumber;
    }

    public String getChoiceLoyaltyProgramId() {
        return choiceLoyaltyProgramId;
    }

    public String getGuestBusinessPhone() {
        return guestBusinessPhone;
    }

    public String getGuestComments() {
        return guestComments;
    }

    public String getGuestEmail() {
        return guestEmail;
    }

    public String getGuestFirstName() {
        return guestFirstName;
    }

    public String getGuestHomePhone() {
        return guestHomePhone;
    }

    public String getGuestLastName() {
        return guestLastName;
    }

    public String getHotelBrandCode() {
        return hotelBrandCode;
    }

    public String getHotelCity() {
        return hotelCity;
    }

    public String getHotelCountry() {
        return hotelCountry;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelSubdivision() {
        return hotelSubdivision;
    }

    public ZenteLioTopic getZenteLioTopic() {
        return zenteLioTopic;
    }

    public String getPartnerLoyaltyAccountNumber() {
        return partnerLoyaltyAccountNumber;
    }

    public String getPartnerLoyaltyProgramId() {
        return partnerLoyaltyProgramId;
    }

    public LocalDate getStayCheckInDate() {
        return stayCheckInDate;
    }

    public LocalDate getStayCheckOutDate() {
        return stayCheckOutDate;
    }

    public String getStayConfirmationId() {
        return stayConfirmationId;
    }

    public BigDecimal getStayNightlyRate() {
        return stayNightlyRate;
    }

    public Integer getStayNumberOfRooms() {
        return stayNumberOfRooms;
    }

    public String getStayRatePlan() {
        return stayRatePlan;
    }

    /**
     * Setters store their argument without checks, so null, a negative balance or an empty string
     * is accepted and sent as given.
     */
    public void setChoiceLoyaltyAccountBalance(BigDecimal choiceLoyaltyAccountBalance) {
        this.choiceLoyaltyAccountBalance = choiceLoyaltyAccountBalance;
    }

    public void setChoiceLoyaltyAccountNumber(String choiceLoyaltyAccountNumber) {
        this.choiceLoyaltyAccountNumber = choiceLoyaltyAccountNumber;
    }

    public void setChoiceLoyaltyProgramId(String choiceLoyaltyProgramId) {
        this.choiceLoyaltyProgramId = choiceLoyaltyProgramId;
    }

    public void setGuestBusinessPhone(String guestBusinessPhone) {
        this.guestBusinessPhone = guestBusinessPhone;
    }

    public void setGuestComments(String guestComments) {
        this.guestComments = guestComments;
    }

    public void setGuestEmail(String guestEmail) {
        this.guestEmail = guestEmail;
    }

    public void setGuestFirstName(String guestFirstName) {
        this.guestFirstName = guestFirstName;
    }

    public void setGuestHomePhone(String guestHomePhone) {
        this.guestHomePhone = guestHomePhone;
    }

    public void setGuestLastName(String guestLastName) {
        this.guestLastName = guestLastName;
    }

    public void setHotelBrandCode(String hotelBrandCode) {
        this.hotelBrandCode = hotelBrandCode;
    }

    public void setHotelCity(String hotelCity) {
        this.hotelCity = hotelCity;
    }

    public void setHotelCountry(String hotelCountry) {
        this.hotelCountry = hotelCountry;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelSubdivision(String hotelSubdivision) {
        this.hotelSubdivision = hotelSubdivision;
    }

    public void setZenteLioTopic(ZenteLioTopic zenteLioTopic) {
        this.zenteLioTopic = zenteLioTopic;
    }

    public void setPartnerLoyaltyAccountNumber(String partnerLoyaltyAccountNumber) {
        this.partnerLoyaltyAccountNumber = partnerLoyaltyAccountNumber;
    }

    public void setPartnerLoyaltyProgramId(String partnerLoyaltyProgramId) {
        this.partnerLoyaltyProgramId = partnerLoyaltyProgramId;
    }

    public void setStayCheckInDate(LocalDate stayCheckInDate) {
        this.stayCheckInDate = stayCheckInDate;
    }

    public void setStayCheckOutDate(LocalDate stayCheckOutDate) {
        this.stayCheckOutDate = stayCheckOutDate;
    }

    public void setStayConfirmationId(String stayConfirmationId) {
        this.stayConfirmationId = stayConfirmationId;
    }

    /**
     * Passing null clears the zero default, and with Gson's default settings, which skip null
     * fields, the "nightlyRate" key is then left out of the JSON.
     */
    public void setStayNightlyRate(BigDecimal stayNightlyRate) {
        this.stayNightlyRate = stayNightlyRate;
    }

    public void setStayNumberOfRooms(Integer stayNumberOfRooms) {
        this.stayNumberOfRooms = stayNumberOfRooms;
    }

    public void setStayRatePlan(String stayRatePlan) {
        this.stayRatePlan = stayRatePlan;
    }
}
