/*
 * Holds one loyalty redemption choice and moves it between Android components as a Parcelable. It
 * pairs a points cost with a monetary value, currency, an optional quantity limit and several
 * flags. writeToParcel and readFromParcel stream all eleven fields in one fixed order. The private
 * Parcel constructor, which CREATOR calls, depends on that order to rebuild an instance.
 */
package com.drabenix.androiddata.service.webapi.model.egiftcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.math.BigDecimal;

public class LoyaltyRedemptionOption implements Parcelable {

    private BigDecimal monetaryValue;
    private String description;
    /**
     * Boxed, so it can be null, unlike points. For that reason it goes through the nullable-int
     * helper rather than a plain writeInt.
     */
    private Integer maxRedeemQuantity;
    /**
     * Primitive, so it defaults to 0 when never set and is written with a plain writeInt.
     */
    private int points;
    private String currencyCode;
    private String awardId;
    private String code;
    private boolean requiresPartnerAccount;
    private boolean digital;
    private String loyaltyProgramId;
    private boolean isEliteStatus;

    public BigDecimal getMonetaryValue() {
        return monetaryValue;
    }

    public void setMonetaryValue( final BigDecimal monetaryValue ) {
        this.monetaryValue = monetaryValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription( final String description ) {
        this.description = description;
    }

    public Integer getMaxRedeemQuantity() {
        return maxRedeemQuantity;
    }

    public void setMaxRedeemQuantity( final Integer maxRedeemQuantity ) {
        this.maxRedeemQuantity = maxRedeemQuantity;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints( final int points ) {
        this.points = points;
    }

    public String getAwardId() {
        return awardId;
    }

    public void setAwardId(final String awardId) {
        this.awardId = awardId;
    }

    public boolean isRequiresPartnerAccount() {
        return requiresPartnerAccount;
    }

    public void setRequiresPartnerAccount(boolean requiresPartnerAccount) {
        this.requiresPartnerAccount = requiresPartnerAccount;
    }

    public boolean isDigital() {
        return digital;
    }

    public void setDigital(boolean digital) {
        this.digital = digital;
    }

    public boolean isEliteStatus() {
        return isEliteStatus;
    }

    public void setEliteStatus(boolean eliteStatus) {
        isEliteStatus = eliteStatus;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order in this method is the wire format. readFromParcel must read the same eleven
     * values in exactly this sequence, or every field after a mismatch is decoded from the wrong
     * position. A new field must be added at the same place in both methods.
     */
    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        ParcelUtils.writeString( dest, description );
        dest.writeInt( points );
        ParcelUtils.writeBigDecimal( dest, monetaryValue );
        ParcelUtils.writeString( dest, currencyCode );
        ParcelUtils.writeNullableInt( dest, maxRedeemQuantity );
        ParcelUtils.writeString( dest, awardId );
        ParcelUtils.writeString( dest, code );
        ParcelUtils.writeBoolean( dest, requiresPartnerAccount );
        ParcelUtils.writeBoolean( dest, digital );
        ParcelUtils.writeString( dest, loyaltyProgramId );
        ParcelUtils.writeBoolean( dest, isEliteStatus );
    }

    /**
     * Public, so it can also refill an existing instance. It mirrors writeToParcel step for step
     * and overwrites every field, including the three that have no setter.
     */
    public void readFromParcel( final Parcel in ) {
        description = ParcelUtils.readString( in );
        points = in.readInt();
        monetaryValue = ParcelUtils.readBigDecimal( in );
        currencyCode = ParcelUtils.readString( in );
        maxRedeemQuantity = ParcelUtils.readNullableInt(in);
        awardId = ParcelUtils.readString( in );
        code = ParcelUtils.readString( in );
        requiresPartnerAccount = ParcelUtils.readBoolean(in);
        digital = ParcelUtils.readBoolean(in);
        loyaltyProgramId = ParcelUtils.readString( in );
        isEliteStatus = ParcelUtils.readBoolean(in);
    }

    // Parcelable -------------------------------------------------------------

    public LoyaltyRedemptionOption() {
    }

    /**
     * Reached through CREATOR. It delegates to readFromParcel so the read order is defined in one
     * place only.
     */
    private LoyaltyRedemptionOption( final Parcel in ) {
        readFromParcel( in );
    }

    public static final Parcelable.Creator<LoyaltyRedemptionOption> CREATOR =
            new Parcelable.Creator<LoyaltyRedemptionOption>() {

                @Override
                public LoyaltyRedemptionOption createFromParcel( final Parcel source ) {
                    return new LoyaltyRedemptionOption( source );
                }

                @Override
                public LoyaltyRedemptionOption[] newArray( final int size ) {
                    // Array factory the Parcelable framework calls. The array elements start out
                    // null.
                    return new LoyaltyRedemptionOption[size];
                }
            };

}
