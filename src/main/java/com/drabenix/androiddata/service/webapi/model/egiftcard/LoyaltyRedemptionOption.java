package com.drabenix.androiddata.service.webapi.model.egiftcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.h_2;

import java.math.BigDecimal;

/**
 * Parcelable model for one loyalty redemption option. Fields left unset keep Java defaults: null
 * for objects, 0 for points and false for the flags.
 */
public class LoyaltyRedemptionOption implements Parcelable {

    private BigDecimal monetaryValue;
    private String description;
    /**
     * Boxed, so unlike points it stays null when no maximum has been set.
     */
    private Integer maxRedeemQuantity;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        // Parcel fields are positional. This write order must match readFromParcel exactly, and
        // any new field must be read back at the same position, or every later field is read from
        // the wrong offset.
        h_2.N( dest, description );
        dest.writeInt( points );
        h_2.w( dest, monetaryValue );
        h_2.N( dest, currencyCode );
        h_2.F( dest, maxRedeemQuantity );
        h_2.N( dest, awardId );
        h_2.N( dest, code );
        h_2.y( dest, requiresPartnerAccount );
        h_2.y( dest, digital );
        h_2.N( dest, loyaltyProgramId );
        h_2.y( dest, isEliteStatus );
    }

    /**
     * Public so an existing instance can be refilled from a parcel. The private Parcel constructor
     * delegates here so both paths use the same read order.
     */
    public void readFromParcel( final Parcel in ) {
        description = h_2.s( in );
        points = in.readInt();
        monetaryValue = h_2.b( in );
        currencyCode = h_2.s( in );
        maxRedeemQuantity = h_2.k(in);
        awardId = h_2.s( in );
        code = h_2.s( in );
        requiresPartnerAccount = h_2.d(in);
        digital = h_2.d(in);
        loyaltyProgramId = h_2.s( in );
        isEliteStatus = h_2.d(in);
    }

    // Parcelable -------------------------------------------------------------

    public LoyaltyRedemptionOption() {
    }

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
                    return new LoyaltyRedemptionOption[size];
                }
            };

}
