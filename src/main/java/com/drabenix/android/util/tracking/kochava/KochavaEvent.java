/*
 * Data object for a tracking event, with every value held as a String and exposed through plain
 * getters and setters. When serialized with Gson, each annotated field is written under its
 * display key, such as "Check In Date" or "# of Nights", rather than its Java name. Setters do no
 * checking, so nulls, empty strings and unformatted numbers pass straight through.
 */
package com.drabenix.android.util.tracking.kochava;

import com.google.gson.annotations.SerializedName;

public class KochavaEvent {
    /**
     * AffiliateOrderID and OrderID are separate keys; set each one the event needs.
     */
    @SerializedName("AffiliateOrderID")
    private String affiliateOrderId;
    @SerializedName("Brand")
    private String brand;
    /**
     * Dates are plain strings; this class applies no date format, so callers must supply the text
     * the receiver expects.
     */
    @SerializedName("Check In Date")
    private String checkInDate;
    @SerializedName("Check Out Date")
    private String checkOutDate;
    @SerializedName("City")
    private String city;
    @SerializedName("CP Member")
    private String cpMember;
    /**
     * currency and retargetName carry no SerializedName annotation, unlike every other field.
     */
    private String currency;
    /**
     * The two date keys spell out their meaning in full, spaces included, so JSON readers must
     * match them exactly.
     */
    @SerializedName("Date Reservation Was Cancelled")
    private String dateCancelled;
    @SerializedName("Date Reservation Was Made")
    private String dateReserved;
    @SerializedName("CP Elite Status")
    private String eliteStatus;
    /**
     * Geoposition is one string, so latitude and longitude must be combined by the caller.
     */
    @SerializedName("Geoposition")
    private String geoPosition;
    @SerializedName("Keyword")
    private String keyword;
    /**
     * Counts such as nights and rooms are strings too, e.g. two nights is stored as "2", not the
     * number 2.
     */
    @SerializedName("# of Nights")
    private String numNights;
    @SerializedName("# of Rooms")
    private String numRooms;
    @SerializedName("OrderID")
    private String orderId;
    @SerializedName("Property ID")
    private String propertyId;
    @SerializedName("Quantity")
    private String quantity;
    @SerializedName("Rate Code")
    private String rateCode;
    /**
     * Without an annotation, Gson's default naming writes this as "retargetName", matching the
     * field name.
     */
    private String retargetName;
    @SerializedName("State/Region")
    private String state;
    /**
     * The key is lowercase "sum", unlike the capitalized keys around it.
     */
    @SerializedName("sum")
    private String sum;

    /**
     * Getters return the stored reference, null if the setter was never called.
     */
    public String getAffiliateOrderId() {
        return affiliateOrderId;
    }

    public String getBrand() {
        return brand;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getCity() {
        return city;
    }

    public String getCpMember() {
        return cpMember;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDateCancelled() {
        return dateCancelled;
    }

    public String getDateReserved() {
        return dateReserved;
    }

    public String getEliteStatus() {
        return eliteStatus;
    }

    public String getGeoPosition() {
        return geoPosition;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getNumNights() {
        return numNights;
    }

    public String getNumRooms() {
        return numRooms;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRateCode() {
        return rateCode;
    }

    public String getRetargetName() {
        return retargetName;
    }

    public String getState() {
        return state;
    }

    public String getSum() {
        return sum;
    }

    /**
     * Each setter overwrites the previous value with no validation or trimming.
     */
    public void setAffiliateOrderId(String affiliateOrderId) {
        this.affiliateOrderId = affiliateOrderId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCpMember(String cpMember) {
        this.cpMember = cpMember;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDateCancelled(String dateCancelled) {
        this.dateCancelled = dateCancelled;
    }

    public void setDateReserved(String dateReserved) {
        this.dateReserved = dateReserved;
    }

    public void setEliteStatus(String eliteStatus) {
        this.eliteStatus = eliteStatus;
    }

    public void setGeoPosition(String geoPosition) {
        this.geoPosition = geoPosition;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Pass the count as text; a value like "two" is accepted just as readily as "2".
     */
    public void setNumNights(String numNights) {
        this.numNights = numNights;
    }

    public void setNumRooms(String numRooms) {
        this.numRooms = numRooms;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRateCode(String rateCode) {
        this.rateCode = rateCode;
    }

    public void setRetargetName(String retargetName) {
        this.retargetName = retargetName;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Any string is accepted, including one with a currency symbol; nothing parses it here.
     */
    public void setSum(String sum) {
        this.sum = sum;
    }
}
