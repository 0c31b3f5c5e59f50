/*
 * Gathers what a booking checkout request carries and moves it across an Android Parcel. That
 * covers language, tracking and discount codes, travel agent data, the guarantee method, guest and
 * room stay criteria, payment, insurance and loyalty purchases, and many optional Boolean flags.
 * The no-argument constructor seeds English and an empty GuestCriteria. The Parcel constructor
 * rebuilds state through readFromParcel, and the copy constructor makes a shallow copy of another
 * instance. readFromParcel and writeToParcel must list fields in one identical order, so a field
 * added to one must go at the same place in the other.
 */
package com.drabenix.androiddata.service.webapi.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.DirectPayChargeOption;
import com.drabenix.androiddata.service.webapi.model.InsurancePurchase;
import com.drabenix.androiddata.service.webapi.model.enums.GuaranteeMethod;
import com.drabenix.androiddata.service.webapi.model.enums.SupportedLanguage;

import java.util.LinkedList;
import java.util.List;

public class CheckoutCriteria implements Parcelable {
    /**
     * Set to SupportedLanguage.EN only by the no-argument constructor. The other constructors take
     * whatever their source holds.
     */
    private SupportedLanguage preferredLanguageCode;
    /**
     * The flags are boxed Booleans, so each can be null as well as true or false. The parcel
     * helpers carry that third state through readBoolean and writeBoolean.
     */
    private Boolean optOutOfMarketingEmail;
    private Boolean optOutOfMarketingMail;
    private String contextId;
    private String singleUseCode;
    private String discountToken;
    private String discountGuid;
    private String clientId;
    private String travelAgentIATANumber;
    private String partnerizeClickRef;
    /**
     * A boxed Integer, so an absent travel agent id can be null. It is parcelled with the nullable
     * int helpers.
     */
    private Integer travelAgentPID;
    private GuaranteeMethod guaranteeMethod;
    /**
     * Non-null after the no-argument constructor. Both direct-bill getters read through it and
     * return null when it is null.
     */
    private GuestCriteria guest;
    private RoomStayCriteria roomStay;
    private String specialRequests;
    private List<String> additionalEmails;
    private Boolean enrollInChoicePrivileges;
    private LoyaltyAssetPurchaseCriteria loyaltyAssetPurchase;
    private InsurancePurchase insurancePurchase;
    private String alternatePaymentForm;
    private String alternatePaymentTransactionId;
    private Boolean updateProfileGuestInformation;
    private Boolean updateProfilePaymentInformation;
    /**
     * The getter and setter for this field drop its is prefix: getModifyReservation and
     * setModifyReservation.
     */
    private Boolean isModifyReservation;
    private Boolean memberVersion;
    private String cjTrackingJson;
    private Boolean includeExtraBedInventory;
    private Boolean eligibleForDirectBill;
    private String referralUrl;
    private Boolean sendReservationSMS;

    /**
     * Only this constructor sets defaults. An instance rebuilt from a parcel has whatever language
     * and guest the parcel held, and the copy constructor takes them from its source.
     */
    public CheckoutCriteria() {
        preferredLanguageCode = SupportedLanguage.EN;
        guest = new GuestCriteria();
    }

    public CheckoutCriteria(Parcel in) {
        this.readFromParcel(in);
    }

    /**
     * Shallow copy: guest, roomStay, additionalEmails, loyaltyAssetPurchase and insurancePurchase
     * become the same objects as in the source. Changing their contents through either instance
     * shows in both, while replacing one with a setter affects only that instance. A null criteria
     * throws NullPointerException on the first field read.
     */
    public CheckoutCriteria(final CheckoutCriteria criteria) {
        this.preferredLanguageCode = criteria.preferredLanguageCode;
        this.contextId = criteria.contextId;
        this.singleUseCode = criteria.singleUseCode;
        this.discountToken = criteria.discountToken;
        this.discountGuid = criteria.discountGuid;
        this.clientId = criteria.clientId;
        this.travelAgentIATANumber = criteria.travelAgentIATANumber;
        this.cjTrackingJson = criteria.cjTrackingJson;
        this.partnerizeClickRef = criteria.partnerizeClickRef;
        this.travelAgentPID = criteria.travelAgentPID;
        this.guaranteeMethod = criteria.guaranteeMethod;
        this.guest = criteria.guest;
        this.roomStay = criteria.roomStay;
        this.specialRequests = criteria.specialRequests;
        this.additionalEmails = criteria.additionalEmails;
        this.enrollInChoicePrivileges = criteria.enrollInChoicePrivileges;
        this.loyaltyAssetPurchase = criteria.loyaltyAssetPurchase;
        this.insurancePurchase = criteria.insurancePurchase;
        this.alternatePaymentForm = criteria.alternatePaymentForm;
        this.alternatePaymentTransactionId = criteria.alternatePaymentTransactionId;
        this.includeExtraBedInventory = criteria.includeExtraBedInventory;
        this.updateProfileGuestInformation = criteria.updateProfileGuestInformation;
        this.updateProfilePaymentInformation = criteria.updateProfilePaymentInformation;
        this.isModifyReservation = criteria.isModifyReservation;
        this.memberVersion = criteria.memberVersion;
        this.optOutOfMarketingEmail = criteria.optOutOfMarketingEmail;
        this.optOutOfMarketingMail = criteria.optOutOfMarketingMail;
        this.eligibleForDirectBill = criteria.eligibleForDirectBill;
        this.referralUrl = criteria.referralUrl;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that no file descriptors are among the parcelled contents.
        return 0;
    }

    public List<String> getAdditionalEmails() {
        return additionalEmails;
    }

    public String getAlternatePaymentForm() {
        return alternatePaymentForm;
    }

    public String getAlternatePaymentTransactionId() {
        return alternatePaymentTransactionId;
    }

    /**
     * Delegates to the guest criteria. With no guest the charge type is null.
     */
    public DirectPayChargeOption.Type getCentrallyDirectBillChargeType() {
        if (this.getGuest() != null) {
            return this.getGuest().getCentrallyDirectBillChargeType();
        }
        return null;
    }

    /**
     * Returns the guest's department code. The result is null both when there is no guest and when
     * the guest has no code, so callers cannot tell those two cases apart from the result.
     */
    public String getCentrallyDirectBillDepartmentCode() {
        if (this.getGuest() == null) {
            return null;
        } else if (!(this.getGuest().getCentrallyDirectBillDepartmentCode() == null)) {
            return this.getGuest().getCentrallyDirectBillDepartmentCode();
        }
        return null;
    }

    public String getCjTrackingJson() {
        return cjTrackingJson;
    }

    public String getClientId() {
        return clientId;
    }

    public String getContextId() {
        return contextId;
    }

    public String getDiscountGuid() {
        return discountGuid;
    }

    public String getDiscountToken() {
        return discountToken;
    }

    public Boolean getEligibleForDirectBill() {
        return eligibleForDirectBill;
    }

    public Boolean getEnrollInChoicePrivileges() {
        return enrollInChoicePrivileges;
    }

    public GuaranteeMethod getGuaranteeMethod() {
        return guaranteeMethod;
    }

    public GuestCriteria getGuest() {
        return guest;
    }

    public Boolean getIncludeExtraBedInventory() {
        return includeExtraBedInventory;
    }

    public InsurancePurchase getInsurancePurchase() {
        return insurancePurchase;
    }

    public LoyaltyAssetPurchaseCriteria getLoyaltyAssetPurchase() {
        return loyaltyAssetPurchase;
    }

    public Boolean getMemberVersion() {
        return memberVersion;
    }

    /**
     * Returns the isModifyReservation field; null means the flag was never set or was parcelled as
     * null.
     */
    public Boolean getModifyReservation() {
        return isModifyReservation;
    }

    public Boolean getOptOutOfMarketingEmail() {
        return optOutOfMarketingEmail;
    }

    public Boolean getOptOutOfMarketingMail() {
        return optOutOfMarketingMail;
    }

    public String getPartnerizeClickRef() {
        return partnerizeClickRef;
    }

    public SupportedLanguage getPreferredLanguageCode() {
        return preferredLanguageCode;
    }

    public String getReferralUrl() {
        return referralUrl;
    }

    public RoomStayCriteria getRoomStay() {
        return roomStay;
    }

    public String getSingleUseCode() {
        return singleUseCode;
    }

    public String getSpecialRequests() {
        return specialRequests;
    }

    public String getTravelAgentIATANumber() {
        return travelAgentIATANumber;
    }

    public Integer getTravelAgentPID() {
        return travelAgentPID;
    }

    public Boolean getUpdateProfileGuestInformation() {
        return updateProfileGuestInformation;
    }

    public Boolean getUpdateProfilePaymentInformation() {
        return updateProfilePaymentInformation;
    }

    /**
     * Reads in the order writeToParcel writes: the language, six strings, the agent id, the
     * guarantee method, guest, room stay, special requests and the email list, then a tail of
     * flags and strings ending with referralUrl. A mismatch anywhere misaligns every later read.
     */
    public void readFromParcel(final Parcel in) {
        preferredLanguageCode = ParcelUtils.readEnum(in, SupportedLanguage.class);
        contextId = ParcelUtils.readString(in);
        singleUseCode = ParcelUtils.readString(in);
        discountToken = ParcelUtils.readString(in);
        discountGuid = ParcelUtils.readString(in);
        clientId = ParcelUtils.readString(in);
        travelAgentIATANumber = ParcelUtils.readString(in);
        travelAgentPID = ParcelUtils.readNullableInt(in);
        guaranteeMethod = ParcelUtils.readEnum(in, GuaranteeMethod.class);
        // The result is cast, so the value parcelled at this position must be a GuestCriteria or
        // null; anything else throws ClassCastException. The same rule holds for roomStay on the
        // next line.
        guest = (GuestCriteria) ParcelUtils.readParcelable(in, GuestCriteria.class.getClassLoader());
        roomStay = (RoomStayCriteria) ParcelUtils.readParcelable(in, RoomStayCriteria.class.getClassLoader());
        specialRequests = ParcelUtils.readString(in);
        // A fresh LinkedList is made on every read and filled by readList. Any list set earlier is
        // replaced, not appended to.
        additionalEmails = new LinkedList<String>();
        ParcelUtils.readList(in, additionalEmails, String.class.getClassLoader());
        // Read into a boxed Boolean at the position where writeToParcel calls writeBoolean on the
        // same field.
        enrollInChoicePrivileges = ParcelUtils.readBoolean(in);
        alternatePaymentForm = ParcelUtils.readString(in);
        alternatePaymentTransactionId = ParcelUtils.readString(in);
        includeExtraBedInventory = ParcelUtils.readBoolean(in);
        updateProfileGuestInformation = ParcelUtils.readBoolean(in);
        updateProfilePaymentInformation = ParcelUtils.readBoolean(in);
        isModifyReservation = ParcelUtils.readBoolean(in);
        memberVersion = ParcelUtils.readBoolean(in);
        optOutOfMarketingEmail = ParcelUtils.readBoolean(in);
        optOutOfMarketingMail = ParcelUtils.readBoolean(in);
        eligibleForDirectBill = ParcelUtils.readBoolean(in);
        // The last value read, matching the final writeString in writeToParcel.
        referralUrl = ParcelUtils.readString(in);
    }

    /**
     * Stores the caller's list itself, not a copy. Later changes made by the caller show up here
     * and in any shallow copy made from this instance.
     */
    public void setAdditionalEmails(final List<String> additionalEmails) {
        this.additionalEmails = additionalEmails;
    }

    public void setAlternatePaymentForm(final String alternatePaymentForm) {
        this.alternatePaymentForm = alternatePaymentForm;
    }

    public void setAlternatePaymentTransactionId(final String alternatePaymentTransactionId) {
        this.alternatePaymentTransactionId = alternatePaymentTransactionId;
    }

    public void setCjTrackingJson(String cjTrackingJson) {
        this.cjTrackingJson = cjTrackingJson;
    }

    public void setClientId(final String clientId) {
        this.clientId = clientId;
    }

    public void setContextId(final String contextId) {
        this.contextId = contextId;
    }

    public void setDiscountGuid(String discountGuid) {
        this.discountGuid = discountGuid;
    }

    public void setDiscountToken(String discountToken) {
        this.discountToken = discountToken;
    }

    public void setEligibleForDirectBill(Boolean eligibleForDirectBill) {
        this.eligibleForDirectBill = eligibleForDirectBill;
    }

    public void setEnrollInChoicePrivileges(final Boolean enrollInChoicePrivileges) {
        this.enrollInChoicePrivileges = enrollInChoicePrivileges;
    }

    public void setGuaranteeMethod(final GuaranteeMethod guaranteeMethod) {
        this.guaranteeMethod = guaranteeMethod;
    }

    /**
     * Setting null here makes getCentrallyDirectBillChargeType and
     * getCentrallyDirectBillDepartmentCode return null.
     */
    public void setGuest(final GuestCriteria guest) {
        this.guest = guest;
    }

    public void setIncludeExtraBedInventory(final Boolean includeExtraBedInventory) {
        this.includeExtraBedInventory = includeExtraBedInventory;
    }

    public void setInsurancePurchase(InsurancePurchase insurancePurchase) {
        this.insurancePurchase = insurancePurchase;
    }

    public void setLoyaltyAssetPurchase(final LoyaltyAssetPurchaseCriteria loyaltyAssetPurchase) {
        this.loyaltyAssetPurchase = loyaltyAssetPurchase;
    }

    public void setMemberVersion(final Boolean memberVersion) {
        this.memberVersion = memberVersion;
    }

    /**
     * Writes the isModifyReservation field, which readFromParcel and writeToParcel carry at the
     * same position after updateProfilePaymentInformation.
     */
    public void setModifyReservation(final Boolean isModifyReservation) {
        this.isModifyReservation = isModifyReservation;
    }

    public void setOptOutOfMarketingEmail(final Boolean optOut) {
        this.optOutOfMarketingEmail = optOut;
    }

    public void setOptOutOfMarketingMail(final Boolean optOutOfMarketingMail) {
        this.optOutOfMarketingMail = optOutOfMarketingMail;
    }

    public void setPartnerizeClickRef(String partnerizeClickRef) {
        this.partnerizeClickRef = partnerizeClickRef;
    }

    /**
     * Overrides the EN default set by the no-argument constructor. The value is parcelled first,
     * through the enum helpers.
     */
    public void setPreferredLanguageCode(final SupportedLanguage preferredLanguage) {
        this.preferredLanguageCode = preferredLanguage;
    }

    public void setReferralUrl(String referralUrl) {
        this.referralUrl = referralUrl;
    }

    public void setRoomStay(final RoomStayCriteria roomStay) {
        this.roomStay = roomStay;
    }

    public void setSingleUseCode(String singleUseCode) {
        this.singleUseCode = singleUseCode;
    }

    public void setSpecialRequests(final String specialRequests) {
        this.specialRequests = specialRequests;
    }

    public void setTravelAgentIATANumber(final String travelAgentIATANumber) {
        this.travelAgentIATANumber = travelAgentIATANumber;
    }

    public void setTravelAgentPID(final Integer travelAgentPID) {
        this.travelAgentPID = travelAgentPID;
    }

    public void setUpdateProfileGuestInformation(final Boolean updateProfile) {
        this.updateProfileGuestInformation = updateProfile;
    }

    public void setUpdateProfilePaymentInformation(final Boolean updateProfilePaymentInformation) {
        this.updateProfilePaymentInformation = updateProfilePaymentInformation;
    }

    /**
     * Writes in the order readFromParcel reads. The flags are passed on to the nested guest and
     * room stay Parcelables.
     */
    public void writeToParcel(final Parcel out, final int flags) {
        ParcelUtils.writeEnum(out, preferredLanguageCode);
        ParcelUtils.writeString(out, contextId);
        ParcelUtils.writeString(out, singleUseCode);
        ParcelUtils.writeString(out, discountToken);
        ParcelUtils.writeString(out, discountGuid);
        ParcelUtils.writeString(out, clientId);
        ParcelUtils.writeString(out, travelAgentIATANumber);
        ParcelUtils.writeNullableInt(out, travelAgentPID);
        ParcelUtils.writeEnum(out, guaranteeMethod);
        // The guest goes through writeParcelable, and readFromParcel casts it back to
        // GuestCriteria at the same position.
        ParcelUtils.writeParcelable(out, guest, flags);
        ParcelUtils.writeParcelable(out, roomStay, flags);
        ParcelUtils.writeString(out, specialRequests);
        // Written as a nullable list. readFromParcel reads it back into a new LinkedList.
        ParcelUtils.writeNullableList(out, additionalEmails);
        ParcelUtils.writeBoolean(out, enrollInChoicePrivileges);
        ParcelUtils.writeString(out, alternatePaymentForm);
        ParcelUtils.writeString(out, alternatePaymentTransactionId);
        ParcelUtils.writeBoolean(out, includeExtraBedInventory);
        ParcelUtils.writeBoolean(out, updateProfileGuestInformation);
        ParcelUtils.writeBoolean(out, updateProfilePaymentInformation);
        ParcelUtils.writeBoolean(out, isModifyReservation);
        ParcelUtils.writeBoolean(out, memberVersion);
        ParcelUtils.writeBoolean(out, optOutOfMarketingEmail);
        ParcelUtils.writeBoolean(out, optOutOfMarketingMail);
        ParcelUtils.writeBoolean(out, eligibleForDirectBill);
        // The last value written; readFromParcel ends with the matching readString.
        ParcelUtils.writeString(out, referralUrl);
    }

    /**
     * Android looks this field up by name to unparcel instances, so it must stay public, static,
     * final and named CREATOR. createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<CheckoutCriteria> CREATOR = new Creator<CheckoutCriteria>() {
        public CheckoutCriteria createFromParcel(Parcel in) {
            return new CheckoutCriteria(in);
        }

        public CheckoutCriteria[] newArray(int size) {
            return new CheckoutCriteria[size];
        }
    };
}
