package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/**
 * A payment card as the web API takes it at checkout: the number (or the token standing for it
 * with its key alias, signature and time stamp), the type, name, expiry, security code and billing
 * address, and whether it is a virtual card.
 */
@Getter
@Setter
public class CreditCard implements Parcelable {
    private String cardName;
    private String cardNumber;
    private String cardType;
    private String cardTypeName;
    private String cardProductType;
    private Integer expirationMonth;
    private Integer expirationYear;
    private String securityCode;
    private Address billingAddress;
    private String token;
    private String tokenKeyAlias;
    private String tokenResponseSignature;
    private String tokenResponseTimeStamp;
    private boolean virtualCreditCard;

    public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel in) {
            return new CreditCard(in);
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };

    public CreditCard() {
    }

    /**
     * A copy of the given card; the billing address object is shared.
     */
    public CreditCard(CreditCard other) {
        this.cardName = other.cardName;
        this.cardNumber = other.cardNumber;
        this.cardType = other.cardType;
        this.cardTypeName = other.cardTypeName;
        this.cardProductType = other.cardProductType;
        this.expirationMonth = other.expirationMonth;
        this.expirationYear = other.expirationYear;
        this.securityCode = other.securityCode;
        this.billingAddress = other.billingAddress;
        this.token = other.token;
        this.tokenKeyAlias = other.tokenKeyAlias;
        this.tokenResponseSignature = other.tokenResponseSignature;
        this.tokenResponseTimeStamp = other.tokenResponseTimeStamp;
        this.virtualCreditCard = other.virtualCreditCard;
    }

    public CreditCard(Parcel in) {
        cardName = ParcelUtils.readString(in);
        cardNumber = ParcelUtils.readString(in);
        cardType = ParcelUtils.readString(in);
        cardTypeName = ParcelUtils.readString(in);
        cardProductType = ParcelUtils.readString(in);
        expirationMonth = ParcelUtils.readNullableInt(in);
        expirationYear = ParcelUtils.readNullableInt(in);
        securityCode = ParcelUtils.readString(in);
        billingAddress = ParcelUtils.readParcelable(in, Address.class.getClassLoader());
        token = ParcelUtils.readString(in);
        tokenKeyAlias = ParcelUtils.readString(in);
        tokenResponseSignature = ParcelUtils.readString(in);
        tokenResponseTimeStamp = ParcelUtils.readString(in);
        virtualCreditCard = in.readInt() == 1;
    }

    /**
     * True when the card holds a number to tokenize; a card with only a name, type or expiry
     * counts as absent.
     */
    public boolean isPresent() {
        return cardNumber != null && !cardNumber.trim().isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, cardName);
        ParcelUtils.writeString(dest, cardNumber);
        ParcelUtils.writeString(dest, cardType);
        ParcelUtils.writeString(dest, cardTypeName);
        ParcelUtils.writeString(dest, cardProductType);
        ParcelUtils.writeNullableInt(dest, expirationMonth);
        ParcelUtils.writeNullableInt(dest, expirationYear);
        ParcelUtils.writeString(dest, securityCode);
        ParcelUtils.writeParcelable(dest, billingAddress, flags);
        ParcelUtils.writeString(dest, token);
        ParcelUtils.writeString(dest, tokenKeyAlias);
        ParcelUtils.writeString(dest, tokenResponseSignature);
        ParcelUtils.writeString(dest, tokenResponseTimeStamp);
        dest.writeInt(virtualCreditCard ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CreditCard)) {
            return false;
        }
        CreditCard that = (CreditCard) o;
        return virtualCreditCard == that.virtualCreditCard
                && Objects.equals(cardName, that.cardName)
                && Objects.equals(cardNumber, that.cardNumber)
                && Objects.equals(cardType, that.cardType)
                && Objects.equals(cardTypeName, that.cardTypeName)
                && Objects.equals(cardProductType, that.cardProductType)
                && Objects.equals(expirationMonth, that.expirationMonth)
                && Objects.equals(expirationYear, that.expirationYear)
                && Objects.equals(securityCode, that.securityCode)
                && Objects.equals(billingAddress, that.billingAddress)
                && Objects.equals(token, that.token)
                && Objects.equals(tokenKeyAlias, that.tokenKeyAlias)
                && Objects.equals(tokenResponseSignature, that.tokenResponseSignature)
                && Objects.equals(tokenResponseTimeStamp, that.tokenResponseTimeStamp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cardName, cardNumber, cardType, cardTypeName, cardProductType, expirationMonth,
                expirationYear, securityCode, billingAddress, token, tokenKeyAlias, tokenResponseSignature,
                tokenResponseTimeStamp, virtualCreditCard);
    }
}
