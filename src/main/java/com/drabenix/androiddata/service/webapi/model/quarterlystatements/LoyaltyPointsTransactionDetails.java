/*
 * Holds one line of a points transaction, an int points amount with its description. It parcels
 * them as the points value followed by the description string, and reads them back in that same
 * order.
 */
package com.drabenix.androiddata.service.webapi.model.quarterlystatements;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

public class LoyaltyPointsTransactionDetails implements Parcelable {
    private String description;
    private int points;

    public LoyaltyPointsTransactionDetails() {

    }

    /**
     * Used by CREATOR; all of its state comes from readFromParcel.
     */
    public LoyaltyPointsTransactionDetails(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return description;
    }

    public int getPoints() {
        return points;
    }

    /**
     * Points must be read before the description, because that is the order writeToParcel uses.
     * Swapping them on one side alone would misread both values.
     */
    public void readFromParcel(Parcel in) {
        points = ParcelUtils.readNullableInt(in);
        description = ParcelUtils.readString(in);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Same order as readFromParcel
        ParcelUtils.writeNullableInt(out, points);
        ParcelUtils.writeString(out, description);
    }

    public static final Parcelable.Creator<LoyaltyPointsTransactionDetails> CREATOR = new Parcelable.Creator<LoyaltyPointsTransactionDetails>() {
        public LoyaltyPointsTransactionDetails createFromParcel(Parcel in) {
            return new LoyaltyPointsTransactionDetails(in);
        }

        public LoyaltyPointsTransactionDetails[] newArray(int size) {
            return new LoyaltyPointsTransactionDetails[size];
        }
    };
}
