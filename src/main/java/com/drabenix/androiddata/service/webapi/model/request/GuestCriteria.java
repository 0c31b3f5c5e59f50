/*
 * Holds the guest, payment and account details for a reservation request and passes them between
 * Android components as a Parcelable. The copy constructor picks either the credit card or the
 * central direct-bill fields, depending on the guarantee method. writeToParcel and readFromParcel
 * must keep the same field order, because a Parcel is read back by position. equals and hashCode
 * look at only six of the ten fields.
 */
package com.drabenix.androiddata.service.webapi.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.CreditCard;
import com.drabenix.androiddata.service.webapi.model.DirectPayChargeOption;
import com.drabenix.androiddata.service.webapi.model.Guest;
import com.drabenix.androiddata.service.webapi.model.enums.GuaranteeMethod;

import java.util.Objects;

public class GuestCriteria implements Parcelable {

    private Guest guest;
    private CreditCard creditCard;
    private GuaranteeMethod guaranteeMethod;
    private String username;
    private String password;
    private String paymentSessionId;
    private Boolean verifyLoyaltyAccount;
    private Boolean sendReservationSMS;
    /**
     * Filled by the copy constructor only when the guarantee method is CENTRALLY_BILLED. In that
     * case these two fields take the place of creditCard.
     */
    private String centrallyDirectBillDepartmentCode;
    private DirectPayChargeOption.Type centrallyDirectBillChargeType;

    public GuestCriteria() {
    }

    /**
     * Reads guestCriteria.guest directly, so a null argument throws NullPointerException. Guest
     * and CreditCard go through their own constructors instead of being shared by reference.
     */
    public GuestCriteria(GuestCriteria guestCriteria) {
        this.guest = new Guest(guestCriteria.guest);
        // For CENTRALLY_BILLED only the department code and charge type are taken, and creditCard
        // stays null. Any other method, including null, copies the card and leaves the two
        // direct-bill fields null.
        if (guestCriteria.getGuaranteeMethod() == GuaranteeMethod.CENTRALLY_BILLED) {
            this.centrallyDirectBillChargeType = guestCriteria.getCentrallyDirectBillChargeType();
            this.centrallyDirectBillDepartmentCode = guestCriteria.getCentrallyDirectBillDepartmentCode();
        } else {
            this.creditCard = new CreditCard(guestCriteria.creditCard);
        }
        this.guaranteeMethod = guestCriteria.guaranteeMethod;
        this.username = guestCriteria.username;
        this.password = guestCriteria.password;
        this.paymentSessionId = guestCriteria.paymentSessionId;
        this.sendReservationSMS = guestCriteria.sendReservationSMS;
        this.verifyLoyaltyAccount = guestCriteria.verifyLoyaltyAccount;
    }

    /**
     * Two criteria are equal when guest, credit card, guarantee method, username, password and
     * payment session id all match. The SMS and loyalty flags and both direct-bill fields are not
     * compared, so criteria that differ only in those still compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GuestCriteria guestCriteria = (GuestCriteria) o;
        return Objects.equals(guest, guestCriteria.guest) &&
                Objects.equals(creditCard, guestCriteria.creditCard) &&
                Objects.equals(guaranteeMethod, guestCriteria.guaranteeMethod) &&
                Objects.equals(username, guestCriteria.username) &&
                Objects.equals(password, guestCriteria.password) &&
                Objects.equals(paymentSessionId, guestCriteria.paymentSessionId);
    }

    public DirectPayChargeOption.Type getCentrallyDirectBillChargeType() {
        return this.centrallyDirectBillChargeType;
    }

    public String getCentrallyDirectBillDepartmentCode() {
        return this.centrallyDirectBillDepartmentCode;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public GuaranteeMethod getGuaranteeMethod() {
        return guaranteeMethod;
    }

    public Guest getGuest() {
        return guest;
    }

    public String getPassword() {
        return password;
    }

    public String getPaymentSessionId() {
        return paymentSessionId;
    }

    public Boolean getSendReservationSMS() {
        return sendReservationSMS;
    }

    public String getUsername() {
        return username;
    }

    public Boolean getVerifyLoyaltyAccount() {
        return verifyLoyaltyAccount;
    }

    /**
     * Hashes the same six fields that equals compares, so equal objects get equal hashes. A field
     * added to one method has to be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(guest, creditCard, guaranteeMethod, username, password, paymentSessionId);
    }

    public void setCentrallyDirectBillChargeType(DirectPayChargeOption.Type chargeType) {
        this.centrallyDirectBillChargeType = chargeType;
    }

    public void setCentrallyDirectBillDepartmentCode(String departmentCode) {
        this.centrallyDirectBillDepartmentCode = departmentCode;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public void setGuaranteeMethod(GuaranteeMethod guaranteeMethod) {
        this.guaranteeMethod = guaranteeMethod;
    }

    public void setGuest(Guest guest) {
        this.guest = guest;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPaymentSessionId(String paymentSessionId) {
        this.paymentSessionId = paymentSessionId;
    }

    public void setSendReservationSMS(Boolean sendReservationSMS) {
        this.sendReservationSMS = sendReservationSMS;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerifyLoyaltyAccount(Boolean verifyLoyaltyAccount) {
        this.verifyLoyaltyAccount = verifyLoyaltyAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the parcel layout and must match readFromParcel exactly. Note
     * that verifyLoyaltyAccount comes between password and paymentSessionId, which is not
     * declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, this.guest, flags);
        ParcelUtils.writeParcelable(dest, this.creditCard, flags);
        ParcelUtils.writeEnum(dest, this.guaranteeMethod);
        ParcelUtils.writeString(dest, this.username);
        ParcelUtils.writeString(dest, this.password);
        ParcelUtils.writeBoolean(dest, this.verifyLoyaltyAccount);
        ParcelUtils.writeString(dest, this.paymentSessionId);
        ParcelUtils.writeBoolean(dest, this.sendReservationSMS);
        ParcelUtils.writeString(dest, this.centrallyDirectBillDepartmentCode);
        ParcelUtils.writeEnum(dest, this.centrallyDirectBillChargeType);
    }

    /**
     * Reads fields back in the order writeToParcel wrote them. Each nested Parcelable is read with
     * its own class's loader so it can be instantiated.
     */
    public void readFromParcel(Parcel in) {
        this.guest = (Guest) ParcelUtils.readParcelable(in, Guest.class.getClassLoader());
        this.creditCard = (CreditCard) ParcelUtils.readParcelable(in, CreditCard.class.getClassLoader());
        this.guaranteeMethod = ParcelUtils.readEnum(in, GuaranteeMethod.class);
        this.username = ParcelUtils.readString(in);
        this.password = ParcelUtils.readString(in);
        this.verifyLoyaltyAccount = ParcelUtils.readBoolean(in);
        this.paymentSessionId = ParcelUtils.readString(in);
        this.sendReservationSMS = ParcelUtils.readBoolean(in);
        this.centrallyDirectBillDepartmentCode = ParcelUtils.readString(in);
        this.centrallyDirectBillChargeType = ParcelUtils.readEnum(in, DirectPayChargeOption.Type.class);
    }

    /**
     * Used by CREATOR to rebuild an instance on the receiving side.
     */
    public GuestCriteria(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android looks up this static field by name to unparcel GuestCriteria, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<GuestCriteria> CREATOR = new Parcelable.Creator<GuestCriteria>() {
        @Override
        public GuestCriteria createFromParcel(Parcel source) {
            return new GuestCriteria(source);
        }

        @Override
        public GuestCriteria[] newArray(int size) {
            return new GuestCriteria[size];
        }
    };
}
