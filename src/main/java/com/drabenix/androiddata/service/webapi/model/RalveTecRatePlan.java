/*
 * Models one rate plan: the starting amount and per-room stay charges, tax and strike-through
 * flags, names and HTML descriptions, currency, booking windows, and payment and cancellation
 * data. Gson @SerializedName annotations fix a few JSON keys. Parcelable support writes and reads
 * every field in one fixed order, and CREATOR rebuilds instances through the Parcel constructor.
 * The only computed method, getRoomPriceOrder, sorts a copy of the room stay charges by price and
 * returns their room codes, cheapest first.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.enums.PaymentPolicyType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RalveTecRatePlan implements Parcelable {

    private BigDecimal maxRoomsPerBooking;
    private BigDecimal from;
    private Boolean strikeThrough;
    private Boolean cancelExpired;
    /**
     * These annotations name the same key as the field, which fixes that key even if the Gson
     * instance uses a field naming policy that would rename it.
     */
    @SerializedName("cancellationPolicy")
    private String cancellationPolicy;
    private Boolean taxInclusive;
    private List<RoomStayCharges> roomStayCharges;
    private String name;
    private String ratePlanCode;
    private String shortDescHtml;
    private String longDescHtml;
    /**
     * Here the key differs from the field name: the JSON property currencyCode fills the currency
     * field.
     */
    @SerializedName("currencyCode")
    private Currency currency;
    private String disclaimerText;
    private String disclaimerURL;
    private String subTitle1;
    private String subTitle2;
    private List<DateSpan> bookingWindows;
    @SerializedName("paymentPolicyType")
    private PaymentPolicyType paymentPolicyType;
    private List<PaymentPolicy> paymentPolicies;
    @SerializedName("savePercentage")
    private Integer savePercentage;
    /**
     * A primitive, so when Gson finds no key for it on an object built through the no-argument
     * constructor, it stays false rather than null like the Boolean fields.
     */
    @SerializedName("freeCancellation")
    private boolean freeCancellation;
    @SerializedName("cancellationPenalties")
    private List<CancelPenalty> cancellationPenalties;
    
    /**
     * Kept apart from the String cancellationPolicy field above. Both kinds are parcelled: the
     * string early, and these two objects at the very end, text before member-rate text.
     */
    private CancellationPolicy memberRateCancellationPolicyText;
    private CancellationPolicy cancellationPolicyText;

    public RalveTecRatePlan() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<DateSpan> getBookingWindows() {
        return bookingWindows;
    }

    public Boolean getCancelExpired() {
        return cancelExpired;
    }

    public List<CancelPenalty> getCancellationPenalties() {
        return cancellationPenalties;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public CancellationPolicy getCancellationPolicyText() {
        return cancellationPolicyText;
    }

    public Currency getCurrency() {
        return currency;
    }

    public BigDecimal getFrom() {
        return from;
    }

    /**
     * The getter names drop the Html suffix that the field and setter keep.
     */
    public String getLongDesc() {
        return longDescHtml;
    }

    public BigDecimal getMaxRoomsPerBooking() {
        return maxRoomsPerBooking;
    }

    public CancellationPolicy getMemberRateCancellationPolicyText() {
        return memberRateCancellationPolicyText;
    }

    public String getName() {
        return name;
    }

    public List<PaymentPolicy> getPaymentPolicies() {
        return paymentPolicies;
    }

    public PaymentPolicyType getPaymentPolicyType() {
        return paymentPolicyType;
    }

    public String getRatePlanCode() {
        return ratePlanCode;
    }

    /**
     * Builds a new list on each call. A null or empty roomStayCharges gives an empty list, never
     * null.
     */
    public List<String> getRoomPriceOrder() {
        List<String> roomPriceOrder = new ArrayList<>();

        if (roomStayCharges != null && !roomStayCharges.isEmpty()) {
            // Sorting a copy leaves roomStayCharges in its stored order for getRoomStayCharges and
            // parcel writes.
            List<RoomStayCharges> roomStayChargesCopy = new ArrayList<>(roomStayCharges);
            // Rooms with a cash price come first, ordered by cash price, then rooms priced only in
            // points, ordered by points. Rooms with neither come last and count as equal.
            Collections.sort(roomStayChargesCopy, new Comparator<RoomStayCharges>() {
                @Override
                public int compare(RoomStayCharges lhs, RoomStayCharges rhs) {
                    // Sort on the cash price if available, if not use points.
                    int lhsRank = lhs.getAvgNightlyBeforeTax() != null ? 0 : (lhs.getPoints() != null ? 1 : 2);
                    int rhsRank = rhs.getAvgNightlyBeforeTax() != null ? 0 : (rhs.getPoints() != null ? 1 : 2);
                    // Rank 0 means a cash price, 1 means points only, 2 means neither. When ranks
                    // differ, the lower rank comes first. A room with a cash price ranks 0 even if
                    // it also has points, and its points are then ignored.
                    if (lhsRank != rhsRank) {
                        return lhsRank < rhsRank ? -1 : 1;
                    } else if (lhsRank == 0) {
                        // Example: rooms A at 120 cash, B at 5000 points, C at 90 cash and D with
                        // neither come out as C, A, B, D.
                        return lhs.getAvgNightlyBeforeTax().compareTo(rhs.getAvgNightlyBeforeTax());
                    } else if (lhsRank == 1) {
                        return lhs.getPoints().compareTo(rhs.getPoints());
                    } else {
                        // Collections.sort is stable, so rooms with neither price, and rooms with
                        // equal prices, keep their original relative order.
                        return 0;
                    }
                }
            });

            // Only room codes leave this method; a room with a null code still takes its place as
            // a null entry.
            for (RoomStayCharges charges : roomStayChargesCopy) {
                roomPriceOrder.add(charges.getRoomCode());
            }
        }

        return roomPriceOrder;
    }

    public List<RoomStayCharges> getRoomStayCharges() {
        return roomStayCharges;
    }

    public Integer getSavePercentage() {
        return savePercentage;
    }

    public String getShortDesc() {
        return shortDescHtml;
    }

    public Boolean getStrikeThrough() {
        return strikeThrough;
    }

    public String getSubTitle1() {
        return subTitle1;
    }

    public String getSubTitle2() {
        return subTitle2;
    }

    public Boolean getTaxInclusive() {
        return taxInclusive;
    }

    public boolean isFreeCancellation() {
        return freeCancellation;
    }

    /**
     * Reads every field in exactly the order writeToParcel writes them. Parcel data has no field
     * names, so one inserted, dropped or reordered step shifts every later value.
     */
    public void readFromParcel(Parcel src) {
        this.maxRoomsPerBooking = ParcelUtils.readBigDecimal(src);
        this.from = ParcelUtils.readBigDecimal(src);
        this.strikeThrough = ParcelUtils.readBoolean(src);
        this.cancelExpired = ParcelUtils.readBoolean(src);
        this.cancellationPolicy = ParcelUtils.readString(src);
        this.taxInclusive = ParcelUtils.readBoolean(src);
        // Each list is replaced by a new one before being filled, so state from an earlier read or
        // setter does not remain.
        this.roomStayCharges = new ArrayList<>();
        ParcelUtils.readParcelableList(src, this.roomStayCharges, RoomStayCharges.CREATOR);
        this.name = ParcelUtils.readString(src);
        this.ratePlanCode = ParcelUtils.readString(src);
        this.shortDescHtml = ParcelUtils.readString(src);
        this.longDescHtml = ParcelUtils.readString(src);
        // Single nested objects use their own class's loader so their type can be resolved. The
        // result is cast, so a different type in that position would throw ClassCastException.
        this.currency = (Currency) ParcelUtils.readParcelable(src, Currency.class.getClassLoader());
        this.disclaimerText = ParcelUtils.readString(src);
        this.disclaimerURL = ParcelUtils.readString(src);
        this.subTitle1 = ParcelUtils.readString(src);
        this.subTitle2 = ParcelUtils.readString(src);
        this.bookingWindows = new ArrayList<>();
        ParcelUtils.readParcelableList(src, bookingWindows, DateSpan.CREATOR);
        this.paymentPolicyType = ParcelUtils.readEnum(src, PaymentPolicyType.class);
        // paymentPolicies is rebuilt as a LinkedList while the other lists are ArrayLists; both
        // fit the List field type.
        this.paymentPolicies = new LinkedList<>();
        ParcelUtils.readParcelableList(src, paymentPolicies, PaymentPolicy.CREATOR);
        this.savePercentage = ParcelUtils.readNullableInt(src);
        this.freeCancellation = ParcelUtils.readBoolean(src);
        this.cancellationPenalties = new ArrayList<>();
        ParcelUtils.readParcelableList(src, cancellationPenalties, CancelPenalty.CREATOR);
        cancellationPolicyText = (CancellationPolicy) ParcelUtils.readParcelable(src, CancellationPolicy.class.getClassLoader());
        memberRateCancellationPolicyText = (CancellationPolicy) ParcelUtils.readParcelable(src, CancellationPolicy.class.getClassLoader());
    }

    public void setBookingWindows(List<DateSpan> bookingWindows) {
        this.bookingWindows = bookingWindows;
    }

    public void setCancelExpired(Boolean cancelExpired) {
        this.cancelExpired = cancelExpired;
    }

    public void setCancellationPenalties(List<CancelPenalty> cancellationPenalties) {
        this.cancellationPenalties = cancellationPenalties;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    public void setCancellationPolicyText(CancellationPolicy cancellationPolicyText) {
        this.cancellationPolicyText = cancellationPolicyText;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setFreeCancellation(boolean freeCancellation) {
        this.freeCancellation = freeCancellation;
    }

    public void setFrom(BigDecimal from) {
        this.from = from;
    }

    public void setLongDescHtml(String longDescHtml) {
        this.longDescHtml = longDescHtml;
    }

    public void setMemberRateCancellationPolicyText(CancellationPolicy memberRateCancellationPolicyText) {
        this.memberRateCancellationPolicyText = memberRateCancellationPolicyText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentPolicies(List<PaymentPolicy> paymentPolicies) {
        this.paymentPolicies = paymentPolicies;
    }

    public void setRatePlanCode(String ratePlanCode) {
        this.ratePlanCode = ratePlanCode;
    }

    public void setRoomStayCharges(List<RoomStayCharges> roomStayCharges) {
        this.roomStayCharges = roomStayCharges;
    }

    public void setSavePercentage(Integer savePercentage) {
        this.savePercentage = savePercentage;
    }

    public void setShortDescHtml(String shortDescHtml) {
        this.shortDescHtml = shortDescHtml;
    }

    public void setSubTitle1(String subTitle1) {
        this.subTitle1 = subTitle1;
    }

    public void setSubTitle2(String subTitle2) {
        this.subTitle2 = subTitle2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel format that readFromParcel mirrors. When adding
        // a field, put the write and the read at the same position in both methods.
        ParcelUtils.writeBigDecimal(dest, this.maxRoomsPerBooking);
        ParcelUtils.writeBigDecimal(dest, this.from);
        ParcelUtils.writeBoolean(dest, this.strikeThrough);
        ParcelUtils.writeBoolean(dest, this.cancelExpired);
        ParcelUtils.writeString(dest, this.cancellationPolicy);
        ParcelUtils.writeBoolean(dest, this.taxInclusive);
        ParcelUtils.writeParcelableList(dest, this.roomStayCharges);
        ParcelUtils.writeString(dest, this.name);
        ParcelUtils.writeString(dest, this.ratePlanCode);
        ParcelUtils.writeString(dest, this.shortDescHtml);
        ParcelUtils.writeString(dest, this.longDescHtml);
        // flags is passed on to the nested Parcelable writes for currency and the two cancellation
        // policies, but not to the list writes.
        ParcelUtils.writeParcelable(dest, this.currency, flags);
        ParcelUtils.writeString(dest, this.disclaimerText);
        ParcelUtils.writeString(dest, this.disclaimerURL);
        ParcelUtils.writeString(dest, this.subTitle1);
        ParcelUtils.writeString(dest, this.subTitle2);
        ParcelUtils.writeParcelableList(dest, bookingWindows);
        // The enum goes out through writeEnum and comes back through readEnum with
        // PaymentPolicyType.class, so the two calls must stay paired.
        ParcelUtils.writeEnum(dest, paymentPolicyType);
        ParcelUtils.writeParcelableList(dest, paymentPolicies);
        ParcelUtils.writeNullableInt(dest, savePercentage);
        ParcelUtils.writeBoolean(dest, freeCancellation);
        ParcelUtils.writeParcelableList(dest, cancellationPenalties);
        ParcelUtils.writeParcelable(dest, cancellationPolicyText, flags);
        ParcelUtils.writeParcelable(dest, memberRateCancellationPolicyText, flags);
    }

    /**
     * Used by the Android framework to rebuild rate plans from a Parcel, including when they are
     * map values in RalveTecCharges.
     */
    public static final Creator<RalveTecRatePlan> CREATOR = new Creator<RalveTecRatePlan>() {
        @Override
        public RalveTecRatePlan createFromParcel(Parcel source) {
            return new RalveTecRatePlan(source);
        }

        @Override
        public RalveTecRatePlan[] newArray(int size) {
            return new RalveTecRatePlan[size];
        }
    };

    /**
     * Delegates entirely to readFromParcel, which fills every field, so no other setup happens
     * here.
     */
    public RalveTecRatePlan(Parcel src) {
        this.readFromParcel(src);
    }
}
