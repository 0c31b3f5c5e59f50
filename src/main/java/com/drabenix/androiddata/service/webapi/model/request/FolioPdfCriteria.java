/*
 * Carries the inputs for fetching a folio PDF: hotel, brand, confirmation id and check-in date
 * identify the stay, and destinationDir names where the result goes. It is a plain holder with no
 * validation, and every field starts null.
 */
package com.drabenix.androiddata.service.webapi.model.request;

import org.joda.time.LocalDate;

public class FolioPdfCriteria {

    private String brandCode;
    /**
     * Joda-Time LocalDate, a calendar date with no time of day or zone.
     */
    private LocalDate checkInDate;
    private String confirmationId;
    private String destinationDir;
    private String hotelId;

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public LocalDate getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(LocalDate checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getConfirmationId() {
        return confirmationId;
    }

    public void setConfirmationId(String confirmationId) {
        this.confirmationId = confirmationId;
    }

    public String getDestinationDir() {
        return destinationDir;
    }

    public void setDestinationDir(String destinationDir) {
        this.destinationDir = destinationDir;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }
}
