/*
 * Carries the outcome of a loyalty redemption request and parcels it so it can cross Android
 * component boundaries. The criteria is fixed at construction. The service response and the
 * exception are filled in afterwards through setters. writeToParcel and the Parcel constructor
 * handle the three values in the same order.
 */
package com.drabenix.androiddata.service.webapi.model.egiftcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.response.RedeemLoyaltyRedemptionOptionServiceResponse;

public class LoyaltyRedemptionResult implements Parcelable {

    /**
     * Final: each constructor assigns it once, and nothing changes it afterwards.
     */
    private final LoyaltyRedemptionCriteria criteria;
    private RedeemLoyaltyRedemptionOptionServiceResponse response;
    private Exception exception;

    public LoyaltyRedemptionResult( final LoyaltyRedemptionCriteria criteria ) {

        this.criteria = criteria;
    }

    public LoyaltyRedemptionCriteria getCriteria() {
        return criteria;
    }

    public RedeemLoyaltyRedemptionOptionServiceResponse getResponse() {
        return response;
    }

    public void setResponse( final RedeemLoyaltyRedemptionOptionServiceResponse response ) {
        this.response = response;
    }

    public Exception getException() {
        return exception;
    }

    public void setException( final Exception exception ) {
        this.exception = exception;
    }

    // Parcelable -------------------------------------------------------------

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel( final Parcel dest,
                               final int flags ) {

        // Written in the order criteria, response, exception. The Parcel constructor reads them
        // back in that same order.
        ParcelUtils.writeParcelable( dest, criteria, flags );
        ParcelUtils.writeParcelable( dest, response, flags );
        // The exception travels by Java serialization rather than as a Parcelable, so anything it
        // references must itself be serializable.
        dest.writeSerializable( exception );
    }

    public LoyaltyRedemptionResult( final Parcel in ) {

        // Each read passes the class loader of the expected type so the parcel can instantiate
        // that class. The value is then cast back to the field's type.
        this.criteria = (LoyaltyRedemptionCriteria) ParcelUtils.readParcelable( in, LoyaltyRedemptionCriteria.class.getClassLoader() );
        this.response = (RedeemLoyaltyRedemptionOptionServiceResponse) ParcelUtils.readParcelable( in, RedeemLoyaltyRedemptionOptionServiceResponse.class.getClassLoader() );
        this.exception = (Exception) in.readSerializable();
    }

    public static final Parcelable.Creator<LoyaltyRedemptionResult> CREATOR =
            new Parcelable.Creator<LoyaltyRedemptionResult>() {

                @Override
                public LoyaltyRedemptionResult createFromParcel( final Parcel source ) {

                    return new LoyaltyRedemptionResult( source );
                }

                @Override
                public LoyaltyRedemptionResult[] newArray( final int size ) {

                    return new LoyaltyRedemptionResult[size];
                }
            };


}
