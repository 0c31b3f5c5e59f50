/*
 * Holds one room rate as parsed from a web API response through Gson field names: cash and points
 * totals, nightly averages, the stay dates, the rate plan, and nested child rates. It is passed
 * between Android components as a Parcelable, and the field-by-field order in writeToParcel must
 * match readFromParcel exactly. The getLowest* methods scan this rate and its direct child rates
 * for the smallest value of one field. The SRD methods derive a points discount by comparing
 * strikeThroughValue with avgNightlyPoints. compareTo sorts rates by cash after tax, or else by
 * points.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.enums.RoomStayOccupancyStatus;
import com.drabenix.androiddata.service.webapi.model.response.ItemizedTaxFeeAmount;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDate;

public class RoomStayCharges implements Parcelable, Comparable<RoomStayCharges> {
    private RoomStayOccupancyStatus occupancyStatus; //The status of the room
    private String occupancyStatusMessage; //The message text to go with the occupancyStatus
    private BigDecimal beforeTax; // Total CASH rate before taxes
    private BigDecimal beforeTaxWoFees; //  Total cash rate before taxes and fees
    private BigDecimal afterTax; //Total CASH rate after taxes
    private BigDecimal points; // Total POINTS rate for the room for all nights
    private BigDecimal avgNightlyBeforeTax; //Nightly CASH rate before taxes
    /**
     * The JSON key matches the field name, so the annotation only pins the name in place.
     */
    @SerializedName("avgNightlyBeforeTaxWoFees") private BigDecimal avgNightlyBeforeTaxWoFees; //Average nightly CASH rate before taxes and fees
    private BigDecimal avgNightlyAfterTax; //Average nightly CASH rate after taxes
    private BigDecimal avgNightlyPoints; //Average nightly POINTS rate
    private LocalDate startDate; //start day
    private LocalDate endDate; // end day
    /**
     * The JSON key is ratePlanCode, but it is read into a whole RatePlan object, and
     * getRatePlanCode reads the code back out of that object.
     */
    @SerializedName("ratePlanCode")
    private RatePlan ratePlan;//rate plan applied
    /**
     * Left null when the JSON has no ratePlanCategoryList key; readFromParcel always replaces it
     * with a new list.
     */
    @SerializedName("ratePlanCategoryList")
    private List<RatePlanCategory> ratePlanCategories; //Rate Plan Categories the rate plan belongs to
    private String roomCode; // The room type for this rate
    private List<RoomCharge> roomCharges; // Room Charges
    /**
     * Boxed so that an absent count stays null, unlike nights, which defaults to 0.
     */
    private Integer available; // Total available at this rate
    private int nights;//number of nights
    @SerializedName("currencyCode") private Currency currency;
    /**
     * Starts as an empty immutable list, so the getLowest* loops have nothing to scan until
     * children are set. readFromParcel swaps in a mutable ArrayList. setChildRates may store null,
     * which is why every loop checks for null first.
     */
    private List<RoomStayCharges> childRates = Collections.emptyList(); //The child rate plans
    /**
     * Kept as a nullable BigDecimal and only carried through parcels. Neither equals nor hashCode
     * looks at it.
     */
    private BigDecimal promotionDiscountPercentage; // if present, N% off applied to the given rate.
    private Integer savePercentage; //if present, % saved or % less applied to the given rate
    private boolean childStayFree;// Children Stay Free Rate is applied
    /**
     * Carried and compared in equals and hashCode, but no calculation in this class reads it.
     */
    @SerializedName("strikeThroughPrice") private BigDecimal strikeThroughPrice;
    /**
     * The JSON key spells strikethroughValue with a lowercase t, unlike the field.
     * getValidStrikeThroughValue only uses this value when it is above avgNightlyPoints.
     */
    @SerializedName("strikethroughValue") private BigDecimal strikeThroughValue; //Strike-through points value used for SRD discounts
    /**
     * Itemized fees and taxes travel through parcels but are left out of equals and hashCode.
     */
    @SerializedName("fees") private ItemizedTaxFeeAmount fees;
    @SerializedName("taxes") private ItemizedTaxFeeAmount taxes;

    public RoomStayCharges() {
    }

    public BigDecimal getAfterTax() {
        return afterTax;
    }

    public Integer getAvailable() {
        return available;
    }

    public BigDecimal getAvgNightlyAfterTax() {
        return avgNightlyAfterTax;
    }

    public BigDecimal getAvgNightlyBeforeTax() {
        return avgNightlyBeforeTax;
    }

    /**
     * Picks one of two fields instead of computing anything. For example, true returns the average
     * without resort-style fees, and false returns the one that includes them.
     */
    public BigDecimal getAvgNightlyBeforeTaxIf(boolean woFees) {
        return woFees ? avgNightlyBeforeTaxWoFees : avgNightlyBeforeTax;
    }

    public BigDecimal getAvgNightlyBeforeTaxWoFees() {
        return avgNightlyBeforeTaxWoFees;
    }

    public BigDecimal getAvgNightlyPoints() {
        return avgNightlyPoints;
    }

    public BigDecimal getBeforeTax() {
        return beforeTax;
    }

    /**
     * The total-stay counterpart of getAvgNightlyBeforeTaxIf, choosing between beforeTaxWoFees and
     * beforeTax.
     */
    public BigDecimal getBeforeTaxIf(boolean woFees) {
        return woFees ? beforeTaxWoFees : beforeTax;
    }

    public BigDecimal getBeforeTaxWoFees() {
        return beforeTaxWoFees;
    }

    public List<RoomStayCharges> getChildRates() {
        return childRates;
    }

    public Currency getCurrency() {
        return currency;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public ItemizedTaxFeeAmount getFees() {
        return fees;
    }

    /**
     * Returns the lowest nightly rate after taxes
     * for the RatePlan & each of its child RatePlans
     * @return the lowest nightly rate after taxes
     */
    public BigDecimal getLowestAvgNightlyAfterTax() {
        // Starts from this rate's own value. If that is null, no child can replace it and the
        // result stays null. A child only wins when its value is non-null and strictly lower. Only
        // direct children are scanned, with no recursion into grandchildren. Example: own 120 with
        // children 110, null and 95 gives 110, then skips the null, then 95.
        BigDecimal lowestNightlyCash = getAvgNightlyAfterTax();
        if (this.childRates != null) {
            for (RoomStayCharges eachRate : childRates) {
                if (lowestNightlyCash != null && eachRate.getAvgNightlyAfterTax() != null
                        && eachRate.getAvgNightlyAfterTax().compareTo(lowestNightlyCash) < 0) {
                    lowestNightlyCash = eachRate.getAvgNightlyAfterTax();
                }
            }
        }
        return lowestNightlyCash;
    }

    /**
     * Returns the lowest nightly rate before taxes
     * for the RatePlan & each of its child RatePlans
     * @return the lowest nightly rate before taxes
     */
    public BigDecimal getLowestAvgNightlyBeforeTax() {
        // Same scan as the after-tax version, on avgNightlyBeforeTax. Ties keep the earlier value
        // because the test is strictly less than.
        BigDecimal lowestNightlyCash = getAvgNightlyBeforeTax();
        if (this.childRates != null) {
            for (RoomStayCharges eachRate : childRates) {
                if (lowestNightlyCash != null && eachRate.getAvgNightlyBeforeTax() != null
                        && eachRate.getAvgNightlyBeforeTax().compareTo(lowestNightlyCash) < 0) {
                    lowestNightlyCash = eachRate.getAvgNightlyBeforeTax();
                }
            }
        }
        return lowestNightlyCash;
    }

    /**
     *
     * @return the lowest Nightly rate WITHOUT fees attached (Resort fees, etc) for the current rate plan & its children
     */
    public BigDecimal getLowestAvgNightlyBeforeTaxWoFees() {
        // Same scan on avgNightlyBeforeTaxWoFees. A null own value again makes the whole result
        // null, even if children carry values.
        BigDecimal lowestNightlyCash = getAvgNightlyBeforeTaxWoFees();
        if (childRates != null) {
            for (RoomStayCharges child : childRates) {
                if (lowestNightlyCash != null && child.getAvgNightlyBeforeTaxWoFees() != null
                        && child.getAvgNightlyBeforeTaxWoFees().compareTo(lowestNightlyCash) < 0) {
                    lowestNightlyCash = child.getAvgNightlyBeforeTaxWoFees();
                }
            }
        }
        return lowestNightlyCash;
    }

    /**
     * Returns the lowest nightly points
     * for the RatePlan & each of its child rates
     * @return the lowest nightly points
     */
    public BigDecimal getLowestAvgNightlyPoints() {
        // Scans points instead of cash. Example: own 20000 with children 18000 and 25000 returns
        // 18000.
        BigDecimal lowestPoints = getAvgNightlyPoints();
        if (this.childRates != null) {
            for (RoomStayCharges eachRate : childRates) {
                if (lowestPoints != null && eachRate.getAvgNightlyPoints() != null &&
                        eachRate.getAvgNightlyPoints().compareTo(lowestPoints) < 0) {
                    lowestPoints = eachRate.getAvgNightlyPoints();
                }
            }
        }
        return lowestPoints;
    }

    /**
     *
     * @return the lowest Total rate WITHOUT fees attached (Resort fees, etc) for the current rate plan & its children
     */
    public BigDecimal getLowestBeforeTaxWoFees() {
        // Total-stay version of the fee-free scan, over beforeTaxWoFees.
        BigDecimal lowestRate = getBeforeTaxWoFees();
        if (childRates != null) {
            for (RoomStayCharges child : childRates) {
                if (lowestRate != null && child.getBeforeTaxWoFees() != null
                        && child.getBeforeTaxWoFees().compareTo(lowestRate) < 0) {
                    lowestRate = child.getBeforeTaxWoFees();
                }
            }
        }
        return lowestRate;
    }

    /**
     * Returns the {@link RatePlan} with the lowest nightly rate
     * for the current rate plan & each of its children
     * @return the {@link RatePlan} with the lowest nightly rate
     */
    public RatePlan getLowestRatePlan() {
        // Tracks the value and the plan together, so the plan returned is always the one whose
        // avgNightlyBeforeTax won. When this rate's own average is null, this rate's own plan
        // comes back unchanged.
        BigDecimal lowestNightlyCash = getAvgNightlyBeforeTax();
        RatePlan lowestRatePlan = getRatePlan();
        if (this.childRates != null) {
            for (RoomStayCharges eachRate : childRates) {
                if (lowestNightlyCash != null && eachRate.getAvgNightlyBeforeTax() != null
                        && eachRate.getAvgNightlyBeforeTax().compareTo(lowestNightlyCash) < 0) {
                    lowestNightlyCash = eachRate.getAvgNightlyBeforeTax();
                    lowestRatePlan = eachRate.getRatePlan();
                }
            }
        }

        return lowestRatePlan;
    }

    /**
     * Unlike getLowestRatePlan, this compares beforeTax totals rather than nightly averages, and
     * it returns the winning object itself. It returns this when no direct child has a strictly
     * lower non-null total.
     */
    public RoomStayCharges getLowestRoomStayCharges() {
        RoomStayCharges lowestRoomStayCharges = this;

        if (childRates != null) {
            for (RoomStayCharges child : childRates) {
                if (lowestRoomStayCharges.getBeforeTax() != null && child.getBeforeTax() != null && child.getBeforeTax().compareTo(lowestRoomStayCharges.getBeforeTax()) < 0) {
                    lowestRoomStayCharges = child;
                }
            }
        }

        return lowestRoomStayCharges;
    }

    /**
     *
     * @return the lowest cash rate with taxes included for the current rate plan & its children
     */
    public BigDecimal getLowestTotalAfterTax() {
        // Same pattern on afterTax. Example: own 330 with children 300 and 310 returns 300.
        BigDecimal lowestRate = getAfterTax();
        if (childRates != null) {
            for (RoomStayCharges child : childRates) {
                if (lowestRate != null && child.getAfterTax() != null && child.getAfterTax().compareTo(lowestRate) < 0) {
                    lowestRate = child.getAfterTax();
                }
            }
        }
        return lowestRate;
    }

    /**
     *
     * @return the lowest Total rate WITHOUT taxes attached for the current rate plan & its children
     */
    public BigDecimal getLowestTotalBeforeTax() {
        // Same pattern on beforeTax, returning the amount rather than the object that
        // getLowestRoomStayCharges returns.
        BigDecimal lowestRate = getBeforeTax();
        if (childRates != null) {
            for (RoomStayCharges child : childRates) {
                if (lowestRate != null && child.getBeforeTax() != null && child.getBeforeTax().compareTo(lowestRate) < 0) {
                    lowestRate = child.getBeforeTax();
                }
            }
        }
        return lowestRate;
    }

    public int getNights() {
        return nights;
    }

    public RoomStayOccupancyStatus getOccupancyStatus() {
        return occupancyStatus;
    }

    public String getOccupancyStatusMessage() {
        return occupancyStatusMessage;
    }

    public BigDecimal getPoints() {
        return points;
    }

    public BigDecimal getPromotionDiscountPercentage() {
        return promotionDiscountPercentage;
    }

    public RatePlan getRatePlan() {
        return ratePlan;
    }

    public List<RatePlanCategory> getRatePlanCategories() {
        return ratePlanCategories;
    }

    public String getRatePlanCode() {
        // Requires ratePlan to be set; with a null ratePlan this call throws NullPointerException.
        return ratePlan.getRatePlanCode();
    }

    public List<RoomCharge> getRoomCharges() {
        return roomCharges;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public Integer getSRDDiscountPercentage() {
        // Non-null only when the strike-through value exceeds avgNightlyPoints, which also
        // guarantees avgNightlyPoints is non-null below.
        BigDecimal validStrikeThrough = getValidStrikeThroughValue();

        if(validStrikeThrough != null) {
            // Computes (strike - average) * 100 / strike with zero decimals, rounded down.
            // Example: strike 30000 and average 20000 give 1000000 / 30000 = 33.33, so 33.
            return validStrikeThrough.subtract(avgNightlyPoints).multiply(new BigDecimal(100))
                    .divide(validStrikeThrough, 0, RoundingMode.DOWN).intValue();
        }

        return null;
    }

    /**
     * The points-amount counterpart of getSRDDiscountPercentage. It is null under the same
     * condition and otherwise always positive.
     */
    public BigDecimal getSRDDiscountPoints() {
        BigDecimal srdDiscountAmount = null;

        if(getValidStrikeThroughValue() != null) {
            // Example: strike 25000 minus average 20000 gives a discount of 5000 points.
            srdDiscountAmount = getValidStrikeThroughValue().subtract(avgNightlyPoints);
        }

        return srdDiscountAmount;
    }

    public Integer getSavePercentage() {
        return savePercentage;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public BigDecimal getStrikeThroughPrice() {
        return strikeThroughPrice;
    }

    public BigDecimal getStrikeThroughValue() {
        return strikeThroughValue;
    }

    /**
     * Returns the fees included in beforeTax, rounded up, or zero if there are none
     * @return the fees subtotal
     */
    public BigDecimal getSubTotalFees() {
        // Fees are derived as the gap between the two before-tax totals. The result is zero when
        // either total is null or when the fee-inclusive total is not larger.
        if (beforeTax != null && beforeTaxWoFees != null && beforeTax.compareTo(beforeTaxWoFees) > 0 ) {
            // Rounding UP on a positive difference acts as a ceiling to whole units. Example:
            // 215.40 - 200.00 = 15.40 becomes 16.
            return beforeTax.subtract(beforeTaxWoFees).setScale(0, RoundingMode.UP);
        }
        return BigDecimal.ZERO;
    }

    public ItemizedTaxFeeAmount getTaxes() {
        return taxes;
    }

    public BigDecimal getValidStrikeThroughValue() {
        BigDecimal validStrikeThrough = null;

        // Strictly greater is required, so an equal or lower strike-through value yields null and
        // both SRD methods report no discount instead of zero or a negative.
        if (strikeThroughValue != null
                && avgNightlyPoints != null
                && strikeThroughValue.compareTo(avgNightlyPoints) > 0) {
            validStrikeThrough = strikeThroughValue;
        }
        return validStrikeThrough;
    }

    @Override
    public int hashCode() {
        // The field set follows equals. The fee-free totals, child rates, categories, promotion
        // percentage, fees and taxes are all left out, so objects differing only in those collide.
        // The rate plan is hashed as a whole object here, while equals compares only its code.
        return Objects.hash(
            available,
                ratePlan,
                startDate,
                endDate,
                points,
                occupancyStatus,
                occupancyStatusMessage,
                roomCharges,
                nights,
                beforeTax,
                afterTax,
                avgNightlyPoints,
                roomCode,
                avgNightlyAfterTax,
                avgNightlyBeforeTax,
                currency,
                savePercentage,
                childStayFree,
                strikeThroughPrice,
                strikeThroughValue
        );
    }

    public boolean isChildStayFree() {
        return childStayFree;
    }

    /**
     * Returns false when this rate has no nightly before-tax average, and true when only the other
     * rate lacks one. The argument itself must be non-null.
     */
    public boolean isHigherPrice(RoomStayCharges lowestRate) {
        if(avgNightlyBeforeTax == null) {
            return false;
        } else if(lowestRate.avgNightlyBeforeTax == null) {
            return true;
        }

        // BigDecimal.compareTo returns -1, 0 or 1, so == 1 means strictly greater. Because
        // compareTo ignores scale, 100.0 against 100.00 gives false.
        return avgNightlyBeforeTax.compareTo(lowestRate.avgNightlyBeforeTax) == 1;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, since a Parcel carries no field
     * names. Adding, removing or reordering a field must be done in both methods at once.
     */
    public void readFromParcel(Parcel in) {
        occupancyStatus = ParcelUtils.readEnum(in, RoomStayOccupancyStatus.class);
        occupancyStatusMessage = ParcelUtils.readString(in);
        beforeTax = ParcelUtils.readBigDecimal(in);
        beforeTaxWoFees = ParcelUtils.readBigDecimal(in);
        afterTax = ParcelUtils.readBigDecimal(in);
        points = ParcelUtils.readBigDecimal(in);
        avgNightlyBeforeTax = ParcelUtils.readBigDecimal(in);
        avgNightlyBeforeTaxWoFees = ParcelUtils.readBigDecimal(in);
        avgNightlyAfterTax = ParcelUtils.readBigDecimal(in);
        avgNightlyPoints = ParcelUtils.readBigDecimal(in);
        startDate = ParcelUtils.readLocalDate(in);
        endDate = ParcelUtils.readLocalDate(in);
        ratePlan = (RatePlan) ParcelUtils.readParcelable(in,RatePlan.class.getClassLoader());
        // A fresh list is created before readParcelableList fills it, so each read starts empty
        // rather than appending to previous contents.
        ratePlanCategories = new ArrayList<>();
        ParcelUtils.readParcelableList(in, ratePlanCategories, RatePlanCategory.CREATOR);
        roomCode = ParcelUtils.readString(in);
        roomCharges = new ArrayList<>();
        ParcelUtils.readParcelableList(in, roomCharges, RoomCharge.CREATOR);
        available = ParcelUtils.readNullableInt(in);
        // nights is written through writeNullableInt as a boxed int. Reading it the same way keeps
        // the byte layout aligned, and it is then unboxed.
        nights = ParcelUtils.readNullableInt(in);
        currency = (Currency) ParcelUtils.readParcelable(in, Currency.class.getClassLoader());
        childRates = new ArrayList<>();
        // Uses this class's own CREATOR, so each child rebuilds its own childRates in turn. The
        // whole nested tree comes back from one parcel.
        ParcelUtils.readParcelableList(in, childRates, RoomStayCharges.CREATOR);
        promotionDiscountPercentage = ParcelUtils.readBigDecimal(in);
        savePercentage = ParcelUtils.readNullableInt(in);
        childStayFree = ParcelUtils.readBoolean(in);
        strikeThroughPrice = ParcelUtils.readBigDecimal(in);
        strikeThroughValue = ParcelUtils.readBigDecimal(in);
        fees = (ItemizedTaxFeeAmount) ParcelUtils.readParcelable(in, ItemizedTaxFeeAmount.class.getClassLoader());
        taxes = (ItemizedTaxFeeAmount) ParcelUtils.readParcelable(in, ItemizedTaxFeeAmount.class.getClassLoader());

    }

    public void setAfterTax(BigDecimal afterTax) {
        this.afterTax = afterTax;
    }

    public void setAvailable(Integer available) {
        this.available = available;
    }

    public void setAvgNightlyAfterTax(BigDecimal avgNightlyAfterTax) {
        this.avgNightlyAfterTax = avgNightlyAfterTax;
    }

    public void setAvgNightlyBeforeTax(BigDecimal avgNightlyBeforeTax) {
        this.avgNightlyBeforeTax = avgNightlyBeforeTax;
    }

    public void setAvgNightlyBeforeTaxWoFees(BigDecimal avgNightlyBeforeTaxWoFees) {
        this.avgNightlyBeforeTaxWoFees = avgNightlyBeforeTaxWoFees;
    }

    public void setAvgNightlyPoints(BigDecimal avgNightlyPoints) {
        this.avgNightlyPoints = avgNightlyPoints;
    }

    public void setBeforeTax(BigDecimal beforeTax) {
        this.beforeTax = beforeTax;
    }

    public void setBeforeTaxWoFees(BigDecimal beforeTaxWoFees) {
        this.beforeTaxWoFees = beforeTaxWoFees;
    }

    public void setChildRates(List<RoomStayCharges> childRates) {
        this.childRates = childRates;
    }

    public void setChildStayFree(boolean childStayFree) {
        this.childStayFree = childStayFree;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public void setFees(ItemizedTaxFeeAmount fees) {
        this.fees = fees;
    }

    public void setNights(int nights) {
        this.nights = nights;
    }

    public void setOccupancyStatus(RoomStayOccupancyStatus occupancyStatus) {
        this.occupancyStatus = occupancyStatus;
    }

    public void setOccupancyStatusMessage(String occupancyStatusMessage) {
        this.occupancyStatusMessage = occupancyStatusMessage;
    }

    public void setPoints(BigDecimal points) {
        this.points = points;
    }

    public void setPromotionDiscountPercentage(BigDecimal promotionDiscountPercentage) {
        this.promotionDiscountPercentage = promotionDiscountPercentage;
    }

    public void setRatePlan(RatePlan ratePlan) {
        this.ratePlan = ratePlan;
    }

    public void setRatePlanCategories(List<RatePlanCategory> ratePlanCategories) {
        this.ratePlanCategories = ratePlanCategories;
    }

    public void setRoomCharges(List<RoomCharge> roomCharges) {
        this.roomCharges = roomCharges;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setSavePercentage(Integer savePercentage) {
        this.savePercentage = savePercentage;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public void setStrikeThroughPrice(BigDecimal strikeThroughPrice) {
        this.strikeThroughPrice = strikeThroughPrice;
    }

    public void setStrikeThroughValue(BigDecimal strikeThroughValue) {
        this.strikeThroughValue = strikeThroughValue;
    }

    public void setTaxes(ItemizedTaxFeeAmount taxes) {
        this.taxes = taxes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract that readFromParcel replays. A mismatch shifts every later
        // field onto the wrong type.
        ParcelUtils.writeEnum(dest,occupancyStatus);
        ParcelUtils.writeString(dest, occupancyStatusMessage);
        ParcelUtils.writeBigDecimal(dest,beforeTax);
        ParcelUtils.writeBigDecimal(dest,beforeTaxWoFees);
        ParcelUtils.writeBigDecimal(dest,afterTax);
        ParcelUtils.writeBigDecimal(dest,points);
        ParcelUtils.writeBigDecimal(dest,avgNightlyBeforeTax);
        ParcelUtils.writeBigDecimal(dest,avgNightlyBeforeTaxWoFees);
        ParcelUtils.writeBigDecimal(dest,avgNightlyAfterTax);
        ParcelUtils.writeBigDecimal(dest,avgNightlyPoints);
        ParcelUtils.writeLocalDate(dest,startDate);
        ParcelUtils.writeLocalDate(dest,endDate);
        ParcelUtils.writeParcelable(dest,ratePlan,flags);
        ParcelUtils.writeParcelableList(dest, ratePlanCategories);
        ParcelUtils.writeString(dest, roomCode);
        ParcelUtils.writeParcelableList(dest, roomCharges);
        ParcelUtils.writeNullableInt(dest, available);
        ParcelUtils.writeNullableInt(dest, nights);
        ParcelUtils.writeParcelable(dest, currency, flags);
        ParcelUtils.writeParcelableList(dest, childRates);
        ParcelUtils.writeBigDecimal(dest, promotionDiscountPercentage);
        ParcelUtils.writeNullableInt(dest, savePercentage);
        ParcelUtils.writeBoolean(dest, childStayFree);
        ParcelUtils.writeBigDecimal(dest, strikeThroughPrice);
        ParcelUtils.writeBigDecimal(dest, strikeThroughValue);
        ParcelUtils.writeParcelable(dest, fees, flags);
        ParcelUtils.writeParcelable(dest, taxes, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // RoomStayCharges.
        if (o == null || getClass() != o.getClass()) return false;

        RoomStayCharges that = (RoomStayCharges) o;

        // Objects.equals on BigDecimal is scale-sensitive, so 100.0 and 100.00 are unequal here
        // even though compareTo treats them as equal.
        if (!Objects.equals(afterTax, that.afterTax)) return false;
        if (!Objects.equals(available, that.available)) return false;
        if (!Objects.equals(avgNightlyAfterTax, that.avgNightlyAfterTax)) return false;
        if (!Objects.equals(avgNightlyBeforeTax, that.avgNightlyBeforeTax)) return false;
        if (!Objects.equals(avgNightlyPoints, that.avgNightlyPoints)) return false;
        if (!Objects.equals(beforeTax, that.beforeTax)) return false;
        if (!Objects.equals(currency, that.currency)) return false;
        if (!Objects.equals(endDate, that.endDate)) return false;
        if (!Objects.equals(nights, that.nights)) return false;
        if (!Objects.equals(occupancyStatus, that.occupancyStatus)) return false;
        if (!Objects.equals(occupancyStatusMessage, that.occupancyStatusMessage)) return false;
        if (!Objects.equals(points, that.points)) return false;
        // Rate plans match when their codes match, null codes included. Other RatePlan contents
        // are ignored, and both objects must have a non-null ratePlan.
        if (ratePlan.getRatePlanCode() != null
                ? !ratePlan.getRatePlanCode().equals(that.ratePlan.getRatePlanCode())
                : that.ratePlan.getRatePlanCode() != null) return false;
        if (!Objects.equals(roomCharges, that.roomCharges)) return false;
        if (!Objects.equals(roomCode, that.roomCode)) return false;
        if (!Objects.equals(startDate, that.startDate)) return false;
        if (!Objects.equals(savePercentage, that.savePercentage)) return false;
        // Both primitives are autoboxed to Boolean, which gives the same result as comparing them
        // with ==.
        if (!Objects.equals(childStayFree, that.childStayFree)) return false;
        if (!Objects.equals(strikeThroughPrice, that.strikeThroughPrice)) return false;
        if (!Objects.equals(strikeThroughValue, that.strikeThroughValue)) return false;

        return true;
    }

    /**
     * Used for sorting room stay charges in ascending total price order, by cash after taxes or else by points.
     * Nightly rates and child rates are not compared.
     *
     * @param other the other room stay charges to compare to
     * @return <0 if this is less than other 0 if they are equal and >0 if this is greater than other.
     */
    @Override
    public int compareTo(RoomStayCharges other) {
        // Only this object's fields choose the branch. If this has afterTax, other.afterTax is
        // passed to BigDecimal.compareTo and must be non-null. Otherwise points are compared the
        // same way, and with neither set the result is 0. Example: afterTax 300 against 250
        // returns a positive value, so this sorts after.
        if (this == other) return 0;

        if (afterTax != null) {
            final int comparison = afterTax.compareTo(other.afterTax);
            if (comparison != 0) return comparison;
        } else if (points != null) {
            final int comparison = points.compareTo(other.points);
            if (comparison != 0) return comparison;
        }

        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RoomStayCharges(Parcel in) {
        // Rebuilds all fields through readFromParcel, so the parcel must have been written by
        // writeToParcel.
        readFromParcel(in);
    }

    /**
     * Android parcel machinery calls this to rebuild instances. readFromParcel also passes it to
     * readParcelableList to restore child rates.
     */
    public static final Parcelable.Creator<RoomStayCharges> CREATOR
            = new Parcelable.Creator<RoomStayCharges>() {
        public RoomStayCharges createFromParcel(Parcel in) {
            return new RoomStayCharges(in);
        }

        public RoomStayCharges[] newArray(int size) {
            return new RoomStayCharges[size];
        }
    };
}
