/*
 * Holds a guest's full profile on top of Guest: contact lists, stay preferences, card and token
 * details, and marketing consent flags. It also moves the profile between Android components as a
 * Parcel. Consent flags are kept twice, as Boolean fields and as a string-keyed map.
 * setPrivacyPreferences copies known keys from the map into the fields, and getPrivacyPreferences
 * merges the first mobile phone's preferences, the map and the fields into a fresh map, with later
 * sources winning. writeToParcel and readFromParcel handle the superclass part first and then the
 * fields in one fixed sequence, which the Parcel constructor and CREATOR rely on; password is left
 * out of both.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import chi.common.utility.ObjectUtils;

import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.ParcelUtils;

import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * Guest Profile data model object
 */
public class GuestProfile extends Guest implements Parcelable {

    /**
     * These lists start as null, unlike paymentCards and tellenixProductTypes. Callers must check
     * before iterating.
     */
    private List<Address> otherAddresses;
    /**
     * Only element 0 of this list is read inside the class, by getPrivacyPreferences and
     * getEffectivePhone; later phones are carried but never consulted here.
     */
    private List<GuestPhone> mobilePhones;
    private List<String> otherPhones;
    private List<String> otherEmails;
    private List<GuestMobileDevice> mobileDevices;

    /**
     * Gson maps the JSON key "personalizations" to this field. It starts as an immutable empty
     * map, so putting into the map the getter returns throws UnsupportedOperationException until
     * setPersonalizations or readFromParcel replaces it.
     */
    @SerializedName(value = "personalizations")
    private Map<String, List<String>> personalizations = Collections.emptyMap();
    /**
     * Null until setPrivacyPreferences or readFromParcel assigns it, and never handed out as is;
     * getPrivacyPreferences only merges it into a new map. Keys other than the PREFERENCE_ consent
     * constants stay here and reach the merged map, but they set no field.
     */
    private Map<String, Boolean> privacyPreferences;

    /**
     * Three states: true, false, or null for unset. Unboxing a null from isSmokingPreference into
     * a boolean throws NullPointerException.
     */
    private Boolean smokingPreference;
    private String bedPreference;
    private Integer numberOfBedsPreference;
    private Integer numberOfChildrenPreference;
    private String roomLocationPreference;

    private String clientId;
    /**
     * BigInteger has no upper bound, so the count cannot wrap the way an int or long would.
     */
    private BigInteger accessCount;
    private DateTime lastAccessTime;
    private String creditCardName;
    private String creditCardType;
    /**
     * The setters store any Integer, including null or out-of-range values such as month 13; no
     * check is made here.
     */
    private Integer expirationMonth;
    private Integer expirationYear;
    private String creditCardNumber;
    private Boolean creditCardUseForReservations;
    private String privacySegmentId;
    private String username;
    /**
     * Neither writeToParcel nor readFromParcel touches this field, so a copy built through CREATOR
     * has a null password.
     */
    private String password;
    private String companyName;
    /**
     * Both fields share one declaration; like the card expiry fields, they take any Integer
     * without a range check.
     */
    private Integer birthdayMonth, birthdayDay;
    /**
     * The eight consent flags start as false rather than null, so getPrivacyPreferences emits each
     * of their keys unless a setter or the parcel has stored null.
     */
    private Boolean sendEmail = false;
    private Boolean sendPartnerEmail = false;
    private Boolean sendSurveyEmail = false;
    private Boolean sendNewsletterEmail = false;
    private Boolean sendPromotionalEmail = false;
    private Boolean partnerShare = false;
    private Boolean sendStatementEmail = false;
    private Boolean sendDirectMail = false;
    private String tokenKeyAlias;
    private String tokenResponseSignature;
    private String tokenResponseTimeStamp;
    /**
     * paymentCards and tellenixProductTypes start as immutable empty lists. Adding to the list a
     * getter returns throws UnsupportedOperationException until a setter or readFromParcel
     * replaces it.
     */
    private List<PaymentCard> paymentCards = Collections.emptyList();
    /**
     * Primitive flags default to false and cannot be null, unlike the Boolean consent fields
     * above.
     */
    private boolean hasTellenixCard = false;
    private boolean hasBarclaysCard = false;
    private List<String> tellenixProductTypes = Collections.emptyList();
    private String choicePrivilegeAccountNumber;
    private String choicePrivilegeProgramId;

    /**
     * Each key names one consent field and is used both to recognize entries in
     * setPrivacyPreferences and to emit entries in getPrivacyPreferences. Changing a value changes
     * both directions at once.
     */
    public static final String PREFERENCE_SEND_EMAIL = "sendEmail";
    public static final String PREFERENCE_SEND_NEWSLETTER_EMAIL = "sendNewsletterEmail";
    public static final String PREFERENCE_SEND_PARTNER_EMAIL = "sendPartnerEmail";
    public static final String PREFERENCE_SEND_STATEMENT_EMAIL = "sendStatementEmail";
    public static final String PREFERENCE_SEND_DIRECT_MAIL = "sendDirectMail";
    public static final String PREFERENCE_PARTNER_SHARE = "partnerShare";
    public static final String PREFERENCE_SEND_PROMOTIONAL_EMAIL = "sendPromotionalEmail";
    public static final String PREFERENCE_SEND_SURVEY_EMAIL = "sendSurveyEmail";

    /**
     * No code in this class refers to these values; setBedPreference stores any string it is
     * given.
     */
    public static final String PREFERENCE_BED_DOUBLE = "DOUBLE";
    public static final String PREFERENCE_BED_KING = "KING";

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this profile and
     * what writeToParcel later writes. The same holds for every list and map getter below.
     */
    public List<Address> getOtherAddresses() {
        return otherAddresses;
    }

    public List<GuestPhone> getMobilePhones() {
        return mobilePhones;
    }

    public List<String> getOtherPhones() {
        return otherPhones;
    }

    public List<String> getOtherEmails() {
        return otherEmails;
    }

    public List<GuestMobileDevice> getMobileDevices() {
        return mobileDevices;
    }

    public Map<String, List<String>> getPersonalizations() {
        return personalizations;
    }

    /**
     * May return null when no preference has been set, even though the name reads like a boolean
     * test.
     */
    public Boolean isSmokingPreference() {
        return smokingPreference;
    }

    public String getBedPreference() {
        return bedPreference;
    }

    public Integer getNumberOfBedsPreference() {
        return numberOfBedsPreference;
    }

    public Integer getNumberOfChildrenPreference() {
        return numberOfChildrenPreference;
    }

    public String getRoomLocationPreference() {
        return roomLocationPreference;
    }

    public String getClientId() {
        return clientId;
    }

    public BigInteger getAccessCount() {
        return accessCount;
    }

    public DateTime getLastAccessTime() {
        return lastAccessTime;
    }

    public String getCreditCardName() {
        return creditCardName;
    }

    public String getCreditCardType() {
        return creditCardType;
    }

    public Integer getExpirationMonth() {
        return expirationMonth;
    }

    public Integer getExpirationYear() {
        return expirationYear;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public Boolean isCreditCardUseForReservations() {
        return creditCardUseForReservations;
    }

    public String getPrivacySegmentId() {
        return privacySegmentId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Integer getBirthdayMonth() {
        return birthdayMonth;
    }

    public Integer getBirthdayDay() {
        return birthdayDay;
    }

    public Boolean isSendEmail() {
        return sendEmail;
    }

    public Boolean isSendPartnerEmail() {
        return sendPartnerEmail;
    }

    public Boolean isSendSurveyEmail() {
        return sendSurveyEmail;
    }

    public Boolean isSendNewsletterEmail() {
        return sendNewsletterEmail;
    }

    public Boolean isSendPromotionalEmail() {
        return sendPromotionalEmail;
    }

    public Boolean isPartnerShare() {
        return partnerShare;
    }

    public Boolean isSendStatementEmail() {
        return sendStatementEmail;
    }

    public Boolean isSendDirectMail() {
        return sendDirectMail;
    }

    public String getTokenKeyAlias() {
        return tokenKeyAlias;
    }

    public String getTokenResponseSignature() {
        return tokenResponseSignature;
    }

    public String getTokenResponseTimeStamp() {
        return tokenResponseTimeStamp;
    }

    public List<PaymentCard> getPaymentCards() {
        return paymentCards;
    }

    public boolean getHasTellenixCard() {
        return hasTellenixCard;
    }

    public boolean getHasBarclaysCard() {
        return hasBarclaysCard;
    }

    public List<String> getTellenixProductTypes() {
        return tellenixProductTypes;
    }

    public String getChoicePrivilegeAccountNumber() {
        return choicePrivilegeAccountNumber;
    }

    public String getChoicePrivilegeProgramId() {
        return choicePrivilegeProgramId;
    }

    /**
     * Each setter stores the argument as given, including null, without copying it; later changes
     * the caller makes to a passed list show through here.
     */
    public void setOtherAddresses(List<Address> otherAddresses) {
        this.otherAddresses = otherAddresses;
    }

    public void setMobilePhones(List<GuestPhone> mobilePhones) {
        this.mobilePhones = mobilePhones;
    }

    public void setOtherPhones(List<String> otherPhones) {
        this.otherPhones = otherPhones;
    }

    public void setOtherEmails(List<String> otherEmails) {
        this.otherEmails = otherEmails;
    }

    public void setMobileDevices(List<GuestMobileDevice> mobileDevices) {
        this.mobileDevices = mobileDevices;
    }

    public void setPersonalizations(Map<String, List<String>> personalizations) {
        this.personalizations = personalizations;
    }

    public void setSmokingPreference(Boolean smokingPreference) {
        this.smokingPreference = smokingPreference;
    }

    public void setBedPreference(String bedPreference) {
        this.bedPreference = bedPreference;
    }

    public void setNumberOfBedsPreference(Integer numberOfBedsPreference) {
        this.numberOfBedsPreference = numberOfBedsPreference;
    }

    public void setNumberOfChildrenPreference(Integer numberOfChildrenPreference) {
        this.numberOfChildrenPreference = numberOfChildrenPreference;
    }

    public void setRoomLocationPreference(String roomLocationPreference) {
        this.roomLocationPreference = roomLocationPreference;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAccessCount(BigInteger accessCount) {
        this.accessCount = accessCount;
    }

    public void setLastAccessTime(DateTime lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    public void setCreditCardName(String creditCardName) {
        this.creditCardName = creditCardName;
    }

    public void setCreditCardType(String creditCardType) {
        this.creditCardType = creditCardType;
    }

    public void setExpirationMonth(Integer expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public void setExpirationYear(Integer expirationYear) {
        this.expirationYear = expirationYear;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public void setCreditCardUseForReservations(Boolean creditCardUseForReservations) {
        this.creditCardUseForReservations = creditCardUseForReservations;
    }

    public void setPrivacySegmentId(String privacySegmentId) {
        this.privacySegmentId = privacySegmentId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setBirthdayMonth(Integer birthdayMonth) {
        this.birthdayMonth = birthdayMonth;
    }

    public void setBirthdayDay(Integer birthdayDay) {
        this.birthdayDay = birthdayDay;
    }

    public void setSendEmail(Boolean sendEmail) {
        this.sendEmail = sendEmail;
    }

    public void setSendPartnerEmail(Boolean sendPartnerEmail) {
        this.sendPartnerEmail = sendPartnerEmail;
    }

    public void setSendSurveyEmail(Boolean sendSurveyEmail) {
        this.sendSurveyEmail = sendSurveyEmail;
    }

    public void setSendNewsletterEmail(Boolean sendNewsletterEmail) {
        this.sendNewsletterEmail = sendNewsletterEmail;
    }

    public void setSendPromotionalEmail(Boolean sendPromotionalEmail) {
        this.sendPromotionalEmail = sendPromotionalEmail;
    }

    public void setPartnerShare(Boolean partnerShare) {
        this.partnerShare = partnerShare;
    }

    public void setSendStatementEmail(Boolean sendStatementEmail) {
        this.sendStatementEmail = sendStatementEmail;
    }

    public void setSendDirectMail(Boolean sendDirectMail) {
        this.sendDirectMail = sendDirectMail;
    }

    public void setTokenKeyAlias(String tokenKeyAlias) {
        this.tokenKeyAlias = tokenKeyAlias;
    }

    public void setTokenResponseSignature(String tokenResponseSignature) {
        this.tokenResponseSignature = tokenResponseSignature;
    }

    public void setTokenResponseTimeStamp(String tokenResponseTimeStamp) {
        this.tokenResponseTimeStamp = tokenResponseTimeStamp;
    }

    /**
     * Passing null here makes getPaymentCards return null, unlike the empty list it returns by
     * default.
     */
    public void setPaymentCards(List<PaymentCard> paymentCards) {
        this.paymentCards = paymentCards;
    }

    public void setHasTellenixCard(boolean hasTellenixCard) {
        this.hasTellenixCard = hasTellenixCard;
    }

    public void setHasBarclaysCard(boolean hasBarclaysCard) {
        this.hasBarclaysCard = hasBarclaysCard;
    }

    public void setTellenixProductTypes(List<String> tellenixProductTypes) {
        this.tellenixProductTypes = tellenixProductTypes;
    }

    public void setChoicePrivilegeAccountNumber(String choicePrivilegeAccountNumber) {
        this.choicePrivilegeAccountNumber = choicePrivilegeAccountNumber;
    }

    public void setChoicePrivilegeProgramId(String choicePrivilegeProgramId) {
        this.choicePrivilegeProgramId = choicePrivilegeProgramId;
    }

    /**
     * Builds a new map in three layers: the first mobile phone's preferences, then the stored
     * privacyPreferences map, then each non-null consent field. A later layer overwrites an
     * earlier one for the same key.
     */
    public Map<String, Boolean> getPrivacyPreferences() {
        Map<String, Boolean> preferences = new HashMap<>();

        // Only the phone at index 0 contributes; an empty or null phone list skips this layer.
        if (getMobilePhones() != null && !getMobilePhones().isEmpty()) {
            preferences.putAll(getMobilePhones().get(0).getPreferences());
        }

        // The stored map overrides phone-level values. For example, phone {sendEmail: true} with
        // map {sendEmail: false} gives false at this point.
        if (privacyPreferences != null) {
            preferences.putAll(privacyPreferences);
        }

        // Fields are applied last. If setPrivacyPreferences received {sendEmail: true} and
        // setSendEmail(false) was called afterwards, the result holds sendEmail=false. A field set
        // to null leaves the earlier layer's value in place.
        if (isSendEmail() != null) {
            preferences.put(PREFERENCE_SEND_EMAIL, isSendEmail());
        }
        if (isSendDirectMail() != null) {
            preferences.put(PREFERENCE_SEND_DIRECT_MAIL, isSendDirectMail());
        }
        if (isSendStatementEmail() != null) {
            preferences.put(PREFERENCE_SEND_STATEMENT_EMAIL, isSendStatementEmail());
        }
        if (isSendNewsletterEmail() != null) {
            preferences.put(PREFERENCE_SEND_NEWSLETTER_EMAIL, isSendNewsletterEmail());
        }
        if (isSendPartnerEmail() != null) {
            preferences.put(PREFERENCE_SEND_PARTNER_EMAIL, isSendPartnerEmail());
        }
        if (isSendPromotionalEmail() != null) {
            preferences.put(PREFERENCE_SEND_PROMOTIONAL_EMAIL, isSendPromotionalEmail());
        }
        if (isSendSurveyEmail() != null) {
            preferences.put(PREFERENCE_SEND_SURVEY_EMAIL, isSendSurveyEmail());
        }
        if (isPartnerShare() != null) {
            preferences.put(PREFERENCE_PARTNER_SHARE, isPartnerShare());
        }

        // A fresh HashMap on every call; changing it does not alter the profile, and the new
        // values must go through setPrivacyPreferences or the setters.
        return preferences;
    }

    /**
     * Looks only at mobilePhones; the home phone inherited from Guest plays no part here.
     */
    public boolean hasExistingMobilePhone() {
        return CollectionUtils.isNotEmpty(mobilePhones);
    }

    /**
     * getHomePhone() is evaluated as an argument before mapOr runs, so it is called even when the
     * first mobile phone has a number.
     */
    public String getEffectivePhone() {
        return ObjectUtils.mapOr(CollectionUtils.getAt(mobilePhones, 0), GuestPhone::getNumber, getHomePhone());
    }

    /**
     * Keeps the map reference as given and then walks it to update the matching consent fields. A
     * null map throws NullPointerException at entrySet, and a null key throws at equals.
     */
    public void setPrivacyPreferences(Map<String, Boolean> privacyPreferences) {
        this.privacyPreferences = privacyPreferences;
        // Each entry matches at most one branch. For example, {sendEmail: true, partnerShare:
        // false, foo: true} sets sendEmail to true and partnerShare to false, while foo stays only
        // in the stored map. A null value sets that field to null.
        for (Map.Entry<String, Boolean> entry : privacyPreferences.entrySet()) {
            if (entry.getKey().equals(PREFERENCE_SEND_EMAIL)) {
                setSendEmail(entry.getValue());
            } else if (entry.getKey().equals(PREFERENCE_SEND_DIRECT_MAIL)) {
                setSendDirectMail(entry.getValue());
            } else if (entry.getKey().equals(PREFERENCE_PARTNER_SHARE)) {
                setPartnerShare(entry.getValue());
            } else if (entry.getKey().equals(PREFERENCE_SEND_STATEMENT_EMAIL)) {
                setSendStatementEmail(entry.getValue());
            } else if (entry.getKey().equals(PREFERENCE_SEND_NEWSLETTER_EMAIL)) {
                setSendNewsletterEmail(entry.getValue());
            } else if (entry.getKey().equals(PREFERENCE_SEND_PARTNER_EMAIL)) {
                setSendPartnerEmail(entry.getValue());
            } else if (entry.getKey().equals(PREFERENCE_SEND_PROMOTIONAL_EMAIL)) {
                setSendPromotionalEmail(entry.getValue());
            } else if (entry.getKey().equals(PREFERENCE_SEND_SURVEY_EMAIL)) {
                setSendSurveyEmail(entry.getValue());
            }
        }
    }

    /**
     * Leaves the field initializer defaults in place: empty immutable payment and product lists,
     * an empty personalizations map, false consent flags, and null for the other lists.
     */
    public GuestProfile() {
    }

    // Read order must match writeToParcel.
    @Override
    public void readFromParcel(Parcel in) {
        // The superclass reads its part first because writeToParcel writes the superclass part
        // first; both parts share one positional stream.
        super.readFromParcel(in);
        // Each list is replaced by a new mutable LinkedList before it is filled. After a read,
        // these lists are non-null and accept additions, unlike the initial defaults.
        otherAddresses = new LinkedList<Address>();
        // otherAddresses and paymentCards are rebuilt through their CREATOR, while the other lists
        // use a class loader. Each read helper must pair with the write helper used for the same
        // field.
        ParcelUtils.readParcelableList(in, otherAddresses, Address.CREATOR);
        mobilePhones = new LinkedList<GuestPhone>();
        ParcelUtils.readList(in, mobilePhones, GuestPhone.class.getClassLoader());
        otherPhones = new LinkedList<String>();
        ParcelUtils.readList(in, otherPhones, String.class.getClassLoader());
        otherEmails = new LinkedList<String>();
        ParcelUtils.readList(in, otherEmails, String.class.getClassLoader());
        mobileDevices = new LinkedList<GuestMobileDevice>();
        ParcelUtils.readList(in, mobileDevices, GuestMobileDevice.class.getClassLoader());
        // The HashMap replaces the immutable default, so the personalizations of a parcelled copy
        // can be modified.
        personalizations = new HashMap<>();
        ParcelUtils.readMap(in, personalizations, String.class.getClassLoader());
        // Assigned directly rather than through setPrivacyPreferences, so the consent fields are
        // not derived from this map; they come from their own slots read below.
        privacyPreferences = new HashMap<>();
        ParcelUtils.readMap(in, privacyPreferences, Boolean.class.getClassLoader());
        // Parcel reads are positional: each line consumes the slot written by the line at the same
        // position in writeToParcel. Reordering one side alone shifts every later value into the
        // wrong field.
        smokingPreference = ParcelUtils.readBoolean(in);
        bedPreference = ParcelUtils.readString(in);
        numberOfBedsPreference = ParcelUtils.readNullableInt(in);
        numberOfChildrenPreference = ParcelUtils.readNullableInt(in);
        roomLocationPreference = ParcelUtils.readString(in);
        clientId = ParcelUtils.readString(in);
        accessCount = ParcelUtils.readBigInteger(in);
        lastAccessTime = ParcelUtils.readDateTime(in);
        creditCardName = ParcelUtils.readString(in);
        creditCardType = ParcelUtils.readString(in);
        expirationMonth = ParcelUtils.readNullableInt(in);
        expirationYear = ParcelUtils.readNullableInt(in);
        creditCardNumber = ParcelUtils.readString(in);
        creditCardUseForReservations = ParcelUtils.readBoolean(in);
        privacySegmentId = ParcelUtils.readString(in);
        // Password has no slot, so companyName follows username directly, as on the write side.
        username = ParcelUtils.readString(in);
        companyName = ParcelUtils.readString(in);
        birthdayMonth = ParcelUtils.readNullableInt(in);
        birthdayDay = ParcelUtils.readNullableInt(in);
        sendEmail = ParcelUtils.readBoolean(in);
        sendPartnerEmail = ParcelUtils.readBoolean(in);
        sendSurveyEmail = ParcelUtils.readBoolean(in);
        sendNewsletterEmail = ParcelUtils.readBoolean(in);
        sendPromotionalEmail = ParcelUtils.readBoolean(in);
        partnerShare = ParcelUtils.readBoolean(in);
        sendStatementEmail = ParcelUtils.readBoolean(in);
        sendDirectMail = ParcelUtils.readBoolean(in);
        tokenKeyAlias = ParcelUtils.readString(in);
        tokenResponseSignature = ParcelUtils.readString(in);
        tokenResponseTimeStamp = ParcelUtils.readString(in);
        // The two card flags come after the token strings and before the payment card list,
        // matching the write order.
        hasTellenixCard = ParcelUtils.readBoolean(in);
        hasBarclaysCard = ParcelUtils.readBoolean(in);
        paymentCards = new LinkedList<PaymentCard>();
        ParcelUtils.readParcelableList(in, paymentCards, PaymentCard.CREATOR);
        tellenixProductTypes = new LinkedList<String>();
        ParcelUtils.readList(in, tellenixProductTypes, String.class.getClassLoader());
        choicePrivilegeAccountNumber = ParcelUtils.readString(in);
        choicePrivilegeProgramId = ParcelUtils.readString(in);
    }

    /**
     * Writes the superclass part first, then each field in exactly the order readFromParcel
     * consumes them. A new field needs a write here and a read there at the same relative
     * position.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written as a parcelable list so that readFromParcel can rebuild it with Address.CREATOR.
        ParcelUtils.writeParcelableList(out, otherAddresses);
        ParcelUtils.writeNullableList(out, mobilePhones);
        ParcelUtils.writeNullableList(out, otherPhones);
        ParcelUtils.writeNullableList(out, otherEmails);
        ParcelUtils.writeNullableList(out, mobileDevices);
        ParcelUtils.writeMap(out, personalizations);
        // Writes the raw stored map, not the merged result of getPrivacyPreferences; the consent
        // fields get their own slots below.
        ParcelUtils.writeMap(out, privacyPreferences);
        ParcelUtils.writeBoolean(out, smokingPreference);
        ParcelUtils.writeString(out, bedPreference);
        ParcelUtils.writeNullableInt(out, numberOfBedsPreference);
        ParcelUtils.writeNullableInt(out, numberOfChildrenPreference);
        ParcelUtils.writeString(out, roomLocationPreference);
        ParcelUtils.writeString(out, clientId);
        ParcelUtils.writeBigInteger(out, accessCount);
        ParcelUtils.writeDateTime(out, lastAccessTime);
        ParcelUtils.writeString(out, creditCardName);
        ParcelUtils.writeString(out, creditCardType);
        ParcelUtils.writeNullableInt(out, expirationMonth);
        ParcelUtils.writeNullableInt(out, expirationYear);
        ParcelUtils.writeString(out, creditCardNumber);
        ParcelUtils.writeBoolean(out, creditCardUseForReservations);
        ParcelUtils.writeString(out, privacySegmentId);
        // Password is not written, so the next slot after username is companyName.
        ParcelUtils.writeString(out, username);
        ParcelUtils.writeString(out, companyName);
        ParcelUtils.writeNullableInt(out, birthdayMonth);
        ParcelUtils.writeNullableInt(out, birthdayDay);
        ParcelUtils.writeBoolean(out, sendEmail);
        ParcelUtils.writeBoolean(out, sendPartnerEmail);
        ParcelUtils.writeBoolean(out, sendSurveyEmail);
        ParcelUtils.writeBoolean(out, sendNewsletterEmail);
        ParcelUtils.writeBoolean(out, sendPromotionalEmail);
        ParcelUtils.writeBoolean(out, partnerShare);
        ParcelUtils.writeBoolean(out, sendStatementEmail);
        ParcelUtils.writeBoolean(out, sendDirectMail);
        ParcelUtils.writeString(out, tokenKeyAlias);
        ParcelUtils.writeString(out, tokenResponseSignature);
        ParcelUtils.writeString(out, tokenResponseTimeStamp);
        ParcelUtils.writeBoolean(out, hasTellenixCard);
        ParcelUtils.writeBoolean(out, hasBarclaysCard);
        // Written as a parcelable list and read back with PaymentCard.CREATOR, in the same pairing
        // as otherAddresses.
        ParcelUtils.writeParcelableList(out, paymentCards);
        ParcelUtils.writeNullableList(out, tellenixProductTypes);
        ParcelUtils.writeString(out, choicePrivilegeAccountNumber);
        ParcelUtils.writeString(out, choicePrivilegeProgramId);
    }

    /**
     * Field initializers run first, then readFromParcel overwrites each field it reads. Fields it
     * does not read, such as password, keep their initial value.
     */
    public GuestProfile(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Zero means the written data holds no file descriptors that need special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable protocol looks up this static CREATOR to rebuild instances;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<GuestProfile> CREATOR = new Creator<GuestProfile>() {
        @Override
        public GuestProfile createFromParcel(Parcel in) {
            return new GuestProfile(in);
        }

        @Override
        public GuestProfile[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new GuestProfile[size];
        }
    };

}
