/*
 * Holds the filter for a reservation summary request: a guest id, a loyalty program id and account
 * number, a start and end date, and a set of include types. Every field starts as null, including
 * the include set. The setters store values unchecked, so nothing here ensures that startDate
 * precedes endDate or that any identifier is given.
 */
package com.drabenix.androiddata.service.webapi.model.request;

import com.drabenix.androiddata.service.webapi.model.enums.ReservationIncludeType;

import java.util.Set;

import org.joda.time.LocalDate;

@SuppressWarnings("unused")
public class ReservationSummaryCriteria {

    private String guestId;

    private String loyaltyProgramId;

    private String loyaltyAccountNumber;

    private LocalDate startDate;

    private LocalDate endDate;

    /**
     * Has no default, so getInclude returns null until setInclude is called.
     */
    private Set<ReservationIncludeType> include;

    public ReservationSummaryCriteria() {
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public String getGuestId() {
        return guestId;
    }

    public Set<ReservationIncludeType> getInclude() {
        return include;
    }

    public String getLoyaltyAccountNumber() {
        return loyaltyAccountNumber;
    }

    public String getLoyaltyProgramId() {
        return loyaltyProgramId;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public void setInclude(Set<ReservationIncludeType> include) {
        this.include = include;
    }

    public void setLoyaltyAccountNumber(String loyaltyAccountNumber) {
        this.loyaltyAccountNumber = loyaltyAccountNumber;
    }

    public void setLoyaltyProgramId(String loyaltyProgramId) {
        this.loyaltyProgramId = loyaltyProgramId;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }
}
