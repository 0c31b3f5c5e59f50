/*
 * Holds a loyalty redemption transaction: a string transaction id, an int redemption id and a
 * total redeemed amount. It parcels these so the object can pass between Android components. The
 * private Parcel constructor reads the three fields back in the order writeToParcel emits them.
 */
package com.drabenix.androiddata.service.webapi.model.egiftcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

public class LoyaltyRedemptionTxn implements Parcelable {

    private String transactionId;
    private int redemptionId;
    /**
     * Stored as an int, so only whole amounts are kept. It stays 0 if never set.
     */
    private int totalRedeemAmount;

    public int getRedemptionId() {
        return redemptionId;
    }

    public void setRedemptionId(int redemptionId) {
        this.redemptionId = redemptionId;
    }

    public int getTotalRedeemAmount() {
        return totalRedeemAmount;
    }

    public void setTotalRedeemAmount(int totalRedeemAmount) {
        this.totalRedeemAmount = totalRedeemAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        // The order must match the Parcel constructor. Swapping the two writeInt calls would not
        // fail, but it would silently exchange redemptionId and totalRedeemAmount.
        ParcelUtils.writeString( dest, transactionId );
        dest.writeInt( redemptionId );
        dest.writeInt( totalRedeemAmount );
    }

    /**
     * Private and reached only through CREATOR. It reads the string first, then the two ints.
     */
    private LoyaltyRedemptionTxn( final Parcel in ) {
        transactionId = ParcelUtils.readString( in );
        redemptionId = in.readInt();
        totalRedeemAmount = in.readInt();
    }

    // Parcelable -------------------------------------------------------------

    public LoyaltyRedemptionTxn() {
    }

    public static final Parcelable.Creator<LoyaltyRedemptionTxn> CREATOR =
            new Parcelable.Creator<LoyaltyRedemptionTxn>() {

                @Override
                public LoyaltyRedemptionTxn createFromParcel( final Parcel source ) {
                    return new LoyaltyRedemptionTxn( source );
                }

                @Override
                public LoyaltyRedemptionTxn[] newArray( final int size ) {
                    return new LoyaltyRedemptionTxn[size];
                }
            };


}
