/*
 * Describes one loyalty points transaction and carries it across an Android Parcel. It holds a
 * hotel id, a points figure, start and end dates, a cancellation flag, a description and a list of
 * LoyaltyPointsTransactionDetails. writeToParcel and readFromParcel share one field order and keep
 * the details list last. The Parcel constructor, reached through CREATOR, prepares an empty list
 * before reading so there is something to fill.
 */
package com.drabenix.androiddata.service.webapi.model.quarterlystatements;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class LoyaltyPointsTransaction implements Parcelable {
    private boolean cancellation;
    private String description;
    private LocalDate endDate;
    private String hotelId;
    /**
     * Null after the no-argument constructor until it is set. The Parcel constructor starts it as
     * an empty ArrayList.
     */
    private List<LoyaltyPointsTransactionDetails> pointDetails;
    private long points;
    private LocalDate startDate;

    public LoyaltyPointsTransaction() {
    }

    /**
     * The list must exist before readFromParcel runs, because it is handed to readList to be
     * filled and nothing assigns a returned list.
     */
    public LoyaltyPointsTransaction(Parcel in) {
        pointDetails = new ArrayList<LoyaltyPointsTransactionDetails>();
        readFromParcel(in);
    }

    /**
     * Zero tells Android that no file descriptors are among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isCancellation() {
        return cancellation;
    }

    public String getDescription() {
        return this.description;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public String getHotelId() {
        return hotelId;
    }

    public List<LoyaltyPointsTransactionDetails> getPointDetails() {
        return pointDetails;
    }

    /**
     * Exposes the points field under a different name; setPointsUtilized writes the same field.
     */
    public long getPointsUtilized() {
        return points;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    /**
     * The order is hotel id, points, end date, start date, cancellation, description, then the
     * details list. The end date comes before the start date on both sides.
     */
    public void readFromParcel(Parcel in) {
        hotelId = ParcelUtils.readString(in);
        points = ParcelUtils.readNullableLong(in);
        endDate = ParcelUtils.readLocalDate(in);
        startDate = ParcelUtils.readLocalDate(in);
        cancellation = ParcelUtils.readBoolean(in);
        description = ParcelUtils.readString(in);
        // The detail class's loader is passed so the nested detail objects can be recreated.
        ParcelUtils.readList(in, pointDetails, LoyaltyPointsTransactionDetails.class.getClassLoader());
    }

    public void setCancellation(boolean cancellation) {
        this.cancellation = cancellation;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setPointDetails(List<LoyaltyPointsTransactionDetails> pointDetails) {
        this.pointDetails = pointDetails;
    }

    public void setPointsUtilized(long points) {
        this.points = points;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtils.writeString(out, hotelId);

        ParcelUtils.writeNullableLong(out, points);
        ParcelUtils.writeLocalDate(out, endDate);
        ParcelUtils.writeLocalDate(out, startDate);
        ParcelUtils.writeBoolean(out, cancellation);

        ParcelUtils.writeString(out, description);

        // Written last to match the readList call that ends readFromParcel.
        ParcelUtils.writeNullableList(out, pointDetails);
    }

    public static final Parcelable.Creator<LoyaltyPointsTransaction> CREATOR = new Parcelable.Creator<LoyaltyPointsTransaction>() {
        public LoyaltyPointsTransaction createFromParcel(Parcel in) {
            return new LoyaltyPointsTransaction(in);
        }

        public LoyaltyPointsTransaction[] newArray(int size) {
            return new LoyaltyPointsTransaction[size];
        }
    };
}
