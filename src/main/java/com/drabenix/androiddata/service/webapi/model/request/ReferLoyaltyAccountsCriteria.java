/*
 * Holds the data for a loyalty-account referral request: a list of referrals, a country, a
 * copy-email flag, and five numbered slots that each pair an email with a first name. Every field
 * is read and written through plain accessors with no validation. Nothing links the list to the
 * numbered slots, so each can be filled independently of the other.
 */
package com.drabenix.androiddata.service.webapi.model.request;

import model.Referral;

import java.util.ArrayList;
import java.util.List;

public class ReferLoyaltyAccountsCriteria {

    /**
     * The constructor starts this as an empty list, so it is non-null until setReferrals replaces
     * it.
     */
    private List<Referral> referrals;
    private String country;
    /**
     * Being a Boolean wrapper, this stays null until set, which is distinct from false; unboxing
     * it into a boolean while unset throws a NullPointerException.
     */
    private Boolean copyEmail;

    /**
     * Each numbered email pairs with the first name of the same number. All ten of these fields
     * stay null until their setters are called.
     */
    private String referral1Email;
    private String referral1FirstName;
    private String referral2Email;
    private String referral2FirstName;
    private String referral3Email;
    private String referral3FirstName;
    private String referral4Email;
    private String referral4FirstName;
    private String referral5Email;
    private String referral5FirstName;

    /**
     * Only the referral list is initialised here; country, copyEmail and every numbered slot start
     * as null.
     */
    public ReferLoyaltyAccountsCriteria(){
        referrals = new ArrayList<Referral>();
    }

    public Boolean getCopyEmail() {
        return copyEmail;
    }

    public String getCountry() {
        return country;
    }

    public String getReferral1Email() {
        return referral1Email;
    }

    public String getReferral1FirstName() {
        return referral1FirstName;
    }

    public String getReferral2Email() {
        return referral2Email;
    }

    public String getReferral2FirstName() {
        return referral2FirstName;
    }

    public String getReferral3Email() {
        return referral3Email;
    }

    public String getReferral3FirstName() {
        return referral3FirstName;
    }

    public String getReferral4Email() {
        return referral4Email;
    }

    public String getReferral4FirstName() {
        return referral4FirstName;
    }

    public String getReferral5Email() {
        return referral5Email;
    }

    public String getReferral5FirstName() {
        return referral5FirstName;
    }

    public void setCopyEmail(Boolean copyEmail) {
        this.copyEmail = copyEmail;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setReferral1Email(String referral1Email) {
        this.referral1Email = referral1Email;
    }

    public void setReferral1FirstName(String referral1FirstName) {
        this.referral1FirstName = referral1FirstName;
    }

    public void setReferral2Email(String referral2Email) {
        this.referral2Email = referral2Email;
    }

    public void setReferral2FirstName(String referral2FirstName) {
        this.referral2FirstName = referral2FirstName;
    }

    public void setReferral3Email(String referral3Email) {
        this.referral3Email = referral3Email;
    }

    public void setReferral3FirstName(String referral3FirstName) {
        this.referral3FirstName = referral3FirstName;
    }

    public void setReferral4Email(String referral4Email) {
        this.referral4Email = referral4Email;
    }

    public void setReferral4FirstName(String referral4FirstName) {
        this.referral4FirstName = referral4FirstName;
    }

    public void setReferral5Email(String referral5Email) {
        this.referral5Email = referral5Email;
    }

    public void setReferral5FirstName(String referral5FirstName) {
        this.referral5FirstName = referral5FirstName;
    }

    /**
     * Returns the held list itself rather than a copy, so a caller who adds to it changes this
     * request's referrals.
     */
    public List<Referral> getReferrals() {
        return referrals;
    }

    /**
     * Replaces the list reference outright, and passing null makes getReferrals return null
     * afterwards.
     */
    public void setReferrals(List<Referral> referrals) {
        this.referrals = referrals;
    }
}
