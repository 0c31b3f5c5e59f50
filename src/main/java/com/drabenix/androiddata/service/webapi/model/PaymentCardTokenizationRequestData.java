/*
 * Carries a card number and expiry date as the input to a tokenization request, with value
 * equality over both fields.
 */
package com.drabenix.androiddata.service.webapi.model;

import java.util.Objects;

public class PaymentCardTokenizationRequestData {

    private String creditCardNumber;
    private String expiryDate;

    /**
     * Both values are stored as given; no format or null check happens here.
     */
    public PaymentCardTokenizationRequestData(String creditCardNumber, String expiryDate) {
        this.creditCardNumber = creditCardNumber;
        this.expiryDate = expiryDate;
    }

    /**
     * Objects.equals treats two nulls as equal and a single null as unequal, field by field.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaymentCardTokenizationRequestData that = (PaymentCardTokenizationRequestData) o;
        String creditCardNumber = this.creditCardNumber;
        String thatCreditCardNumber = that.creditCardNumber;
        if (!Objects.equals(creditCardNumber, thatCreditCardNumber)) {
            return false;
        }
        String expiryDate = this.expiryDate;
        String thatExpiryDate = that.expiryDate;
        if (!Objects.equals(expiryDate, thatExpiryDate)) {
            return false;
        }
        return true;
    }

    public String getCreditCardNumber() {
        return this.creditCardNumber;
    }

    public String getExpiryDate() {
        return this.expiryDate;
    }

    /**
     * Computes 31 * hash(card number) + hash(expiry), with null counted as 0. For example, a null
     * number and expiry "x" give 0 + "x".hashCode(). Both fields are the ones equals compares, so
     * equal objects hash alike.
     */
    public int hashCode() {
        String creditCardNumber = this.creditCardNumber;
        int result = 0;
        int hashCode = (creditCardNumber != null ? creditCardNumber.hashCode() : 0) * 31;
        String expiryDate = this.expiryDate;
        if (expiryDate != null) {
            result = expiryDate.hashCode();
        }
        return hashCode + result;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
