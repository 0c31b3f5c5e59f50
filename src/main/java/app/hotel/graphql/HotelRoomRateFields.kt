/*
 * Holds one room rate as an immutable value object that Apollo can return as fragment data, with
 * nested classes for nightly rates, child age tier prices, roll-away and crib complements,
 * cancellation policy, tax and fee wrappers, and strikethrough details. Each class has
 * hand-written equals, hashCode and toString that walk the constructor fields in the same order.
 * Two objects are equal only when every field matches under Kotlin's null-safe ==. Nested objects
 * and lists are compared through their own equals. Decimal and the wrapped fragment types decide
 * their own equality, so the results here depend on those implementations.
 */
package app.hotel.graphql

import decimal.Decimal
import com.apollographql.apollo.api.Fragment

/**
 * Only ratePlanCode, roomCode and currencyCode are non-null; every other field may be null, and
 * both list fields may also contain null elements. Any field added to the constructor must be
 * added to equals, hashCode and toString as well, or equal objects could hash differently or print
 * incompletely.
 */
class HotelRoomRateFields(
    val ratePlanCode: String,
    val roomCode: String,
    val totalRooms: Int?,
    val totalAvailableRooms: Int?,
    val availabilityStatus: String?,
    val roomNightlyRates: List<RoomNightlyRate?>?,
    val adultOccupancyExtraCharges: String?,
    val childAgeTierPrices: List<ChildAgeTierPrice?>?,
    val rollAwayComplement: RollAwayComplement?,
    val cribComplement: CribComplement?,
    val cancellationPolicy: CancellationPolicy?,
    val currencyCode: String,
    val points: Decimal?,
    val amountAfterTaxFees: Decimal?,
    val amountBeforeTaxFees: Decimal?,
    val amount: Decimal?,
    val taxes: Taxes?,
    val fees: Fees?,
    val avgNightlyPoints: Decimal?,
    val avgNightlyAmountAfterTaxFees: Decimal?,
    val avgNightlyAmountBeforeTaxFees: Decimal?,
    val avgNightlyAmount: Decimal?,
    val avgNightlyTaxes: AvgNightlyTaxes?,
    val avgNightlyFees: AvgNightlyFees?,
    val strikethroughDetails: StrikethroughDetails?,
    val discountPercentage: Int?,
) : Fragment.Data {
  /**
   * Returns false at the first differing field, so the check order only affects speed, never the
   * result. The identity check skips all field comparisons when an instance is compared with
   * itself.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // The class is final by Kotlin default, so this is check accepts only HotelRoomRateFields
    // instances and also rejects null.
    if (other !is HotelRoomRateFields) {
      return false
    }
    if (ratePlanCode != other.ratePlanCode) {
      return false
    }
    if (roomCode != other.roomCode) {
      return false
    }
    if (totalRooms != other.totalRooms) {
      return false
    }
    if (totalAvailableRooms != other.totalAvailableRooms) {
      return false
    }
    if (availabilityStatus != other.availabilityStatus) {
      return false
    }
    // List equality is ordered and element-wise, including null elements. A null list and an empty
    // list are not equal, and the same rates in a different order are not equal either.
    if (roomNightlyRates != other.roomNightlyRates) {
      return false
    }
    if (adultOccupancyExtraCharges != other.adultOccupancyExtraCharges) {
      return false
    }
    if (childAgeTierPrices != other.childAgeTierPrices) {
      return false
    }
    if (rollAwayComplement != other.rollAwayComplement) {
      return false
    }
    if (cribComplement != other.cribComplement) {
      return false
    }
    if (cancellationPolicy != other.cancellationPolicy) {
      return false
    }
    if (currencyCode != other.currencyCode) {
      return false
    }
    // Decimal fields rely on Decimal's own equals, so whether two numerically equal amounts with
    // different representations match is decided there.
    if (points != other.points) {
      return false
    }
    if (amountAfterTaxFees != other.amountAfterTaxFees) {
      return false
    }
    if (amountBeforeTaxFees != other.amountBeforeTaxFees) {
      return false
    }
    if (amount != other.amount) {
      return false
    }
    if (taxes != other.taxes) {
      return false
    }
    if (fees != other.fees) {
      return false
    }
    if (avgNightlyPoints != other.avgNightlyPoints) {
      return false
    }
    if (avgNightlyAmountAfterTaxFees != other.avgNightlyAmountAfterTaxFees) {
      return false
    }
    if (avgNightlyAmountBeforeTaxFees != other.avgNightlyAmountBeforeTaxFees) {
      return false
    }
    if (avgNightlyAmount != other.avgNightlyAmount) {
      return false
    }
    if (avgNightlyTaxes != other.avgNightlyTaxes) {
      return false
    }
    if (avgNightlyFees != other.avgNightlyFees) {
      return false
    }
    if (strikethroughDetails != other.strikethroughDetails) {
      return false
    }
    if (discountPercentage != other.discountPercentage) {
      return false
    }
    return true
  }

  /**
   * Folds each field into a running Int as 31 * hash + fieldHash, with null fields adding 0 and
   * Int overflow wrapping silently. For example, with roomCode hash r and ratePlanCode hash p, the
   * value after this line and the next is 31 * p + r. Every field used in equals is also folded in
   * here, which keeps equal objects on equal hashes.
   */
  override fun hashCode(): Int {
    var hash = ratePlanCode.hashCode()
    hash = 31 * hash + roomCode.hashCode()
    // A null Int and an Int whose hash is 0 add the same amount, so such objects can collide.
    // equals still tells them apart.
    hash = 31 * hash + (totalRooms?.hashCode() ?: 0)
    hash = 31 * hash + (totalAvailableRooms?.hashCode() ?: 0)
    hash = 31 * hash + (availabilityStatus?.hashCode() ?: 0)
    // A list's hash depends on element order and on each element's hash, matching the ordered
    // comparison in equals.
    hash = 31 * hash + (roomNightlyRates?.hashCode() ?: 0)
    hash = 31 * hash + (adultOccupancyExtraCharges?.hashCode() ?: 0)
    hash = 31 * hash + (childAgeTierPrices?.hashCode() ?: 0)
    hash = 31 * hash + (rollAwayComplement?.hashCode() ?: 0)
    hash = 31 * hash + (cribComplement?.hashCode() ?: 0)
    hash = 31 * hash + (cancellationPolicy?.hashCode() ?: 0)
    hash = 31 * hash + currencyCode.hashCode()
    hash = 31 * hash + (points?.hashCode() ?: 0)
    hash = 31 * hash + (amountAfterTaxFees?.hashCode() ?: 0)
    hash = 31 * hash + (amountBeforeTaxFees?.hashCode() ?: 0)
    hash = 31 * hash + (amount?.hashCode() ?: 0)
    hash = 31 * hash + (taxes?.hashCode() ?: 0)
    hash = 31 * hash + (fees?.hashCode() ?: 0)
    hash = 31 * hash + (avgNightlyPoints?.hashCode() ?: 0)
    hash = 31 * hash + (avgNightlyAmountAfterTaxFees?.hashCode() ?: 0)
    hash = 31 * hash + (avgNightlyAmountBeforeTaxFees?.hashCode() ?: 0)
    hash = 31 * hash + (avgNightlyAmount?.hashCode() ?: 0)
    hash = 31 * hash + (avgNightlyTaxes?.hashCode() ?: 0)
    hash = 31 * hash + (avgNightlyFees?.hashCode() ?: 0)
    hash = 31 * hash + (strikethroughDetails?.hashCode() ?: 0)
    hash = 31 * hash + (discountPercentage?.hashCode() ?: 0)
    return hash
  }

  /**
   * String templates call toString on each value, so nested objects print through their own
   * toString and null fields print as null. All 26 constructor fields appear in constructor order.
   */
  override fun toString(): String {
    return "HotelRoomRateFields(ratePlanCode=$ratePlanCode, roomCode=$roomCode, totalRooms=$totalRooms" +
        ", totalAvailableRooms=$totalAvailableRooms, availabilityStatus=$availabilityStatus" +
        ", roomNightlyRates=$roomNightlyRates, adultOccupancyExtraCharges=$adultOccupancyExtraCharges" +
        ", childAgeTierPrices=$childAgeTierPrices, rollAwayComplement=$rollAwayComplement" +
        ", cribComplement=$cribComplement, cancellationPolicy=$cancellationPolicy, currencyCode=$currencyCode" +
        ", points=$points, amountAfterTaxFees=$amountAfterTaxFees, amountBeforeTaxFees=$amountBeforeTaxFees" +
        ", amount=$amount, taxes=$taxes, fees=$fees, avgNightlyPoints=$avgNightlyPoints" +
        ", avgNightlyAmountAfterTaxFees=$avgNightlyAmountAfterTaxFees" +
        ", avgNightlyAmountBeforeTaxFees=$avgNightlyAmountBeforeTaxFees, avgNightlyAmount=$avgNightlyAmount" +
        ", avgNightlyTaxes=$avgNightlyTaxes, avgNightlyFees=$avgNightlyFees" +
        ", strikethroughDetails=$strikethroughDetails, discountPercentage=$discountPercentage)"
  }

  /**
   * One entry of roomNightlyRates, with every field nullable, currencyCode included. startDate and
   * endDate are kept as plain strings, so they are compared as text and never parsed as dates.
   */
  class RoomNightlyRate(
    val avgNightlyAmountBeforeTaxFees: Decimal?,
    val avgNightlyAmountAfterTaxFees: Decimal?,
    val avgNightlyPoints: Decimal?,
    val avgNightlyAmount: Decimal?,
    val currencyCode: String?,
    val nights: Int?,
    val startDate: String?,
    val endDate: String?,
  ) {
    /**
     * Compares all eight fields in constructor order with null-safe ==; any single difference
     * makes the result false.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is RoomNightlyRate) {
        return false
      }
      if (avgNightlyAmountBeforeTaxFees != other.avgNightlyAmountBeforeTaxFees) {
        return false
      }
      if (avgNightlyAmountAfterTaxFees != other.avgNightlyAmountAfterTaxFees) {
        return false
      }
      if (avgNightlyPoints != other.avgNightlyPoints) {
        return false
      }
      if (avgNightlyAmount != other.avgNightlyAmount) {
        return false
      }
      if (currencyCode != other.currencyCode) {
        return false
      }
      if (nights != other.nights) {
        return false
      }
      if (startDate != other.startDate) {
        return false
      }
      if (endDate != other.endDate) {
        return false
      }
      return true
    }

    /**
     * Starts from the first field's hash instead of a seed, so an instance whose fields are all
     * null hashes to 0, because every step computes 31 * 0 + 0.
     */
    override fun hashCode(): Int {
      var hash = avgNightlyAmountBeforeTaxFees?.hashCode() ?: 0
      hash = 31 * hash + (avgNightlyAmountAfterTaxFees?.hashCode() ?: 0)
      hash = 31 * hash + (avgNightlyPoints?.hashCode() ?: 0)
      hash = 31 * hash + (avgNightlyAmount?.hashCode() ?: 0)
      hash = 31 * hash + (currencyCode?.hashCode() ?: 0)
      hash = 31 * hash + (nights?.hashCode() ?: 0)
      hash = 31 * hash + (startDate?.hashCode() ?: 0)
      hash = 31 * hash + (endDate?.hashCode() ?: 0)
      return hash
    }

    /**
     * Prints every field, with nulls shown as null.
     */
    override fun toString(): String {
      return "RoomNightlyRate(avgNightlyAmountBeforeTaxFees=$avgNightlyAmountBeforeTaxFees" +
          ", avgNightlyAmountAfterTaxFees=$avgNightlyAmountAfterTaxFees, avgNightlyPoints=$avgNightlyPoints" +
          ", avgNightlyAmount=$avgNightlyAmount, currencyCode=$currencyCode, nights=$nights" +
          ", startDate=$startDate, endDate=$endDate)"
    }
  }

  /**
   * One entry of childAgeTierPrices, keyed by a nullable tierCode string together with nullable
   * amount and points values.
   */
  class ChildAgeTierPrice(
    val avgNightlyAmountBeforeTaxFees: Decimal?,
    val avgNightlyAmountAfterTaxFees: Decimal?,
    val avgNightlyPoints: Decimal?,
    val avgNightlyAmount: Decimal?,
    val currencyCode: String?,
    val tierCode: String?,
  ) {
    /**
     * tierCode is compared last, so two tiers that differ only in code still run through every
     * amount comparison first.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ChildAgeTierPrice) {
        return false
      }
      if (avgNightlyAmountBeforeTaxFees != other.avgNightlyAmountBeforeTaxFees) {
        return false
      }
      if (avgNightlyAmountAfterTaxFees != other.avgNightlyAmountAfterTaxFees) {
        return false
      }
      if (avgNightlyPoints != other.avgNightlyPoints) {
        return false
      }
      if (avgNightlyAmount != other.avgNightlyAmount) {
        return false
      }
      if (currencyCode != other.currencyCode) {
        return false
      }
      if (tierCode != other.tierCode) {
        return false
      }
      return true
    }

    /**
     * Because null fields add 0, an instance where only tierCode is set with hash t ends with hash
     * t: every earlier step yields 0, and the last computes 31 * 0 + t.
     */
    override fun hashCode(): Int {
      var hash = avgNightlyAmountBeforeTaxFees?.hashCode() ?: 0
      hash = 31 * hash + (avgNightlyAmountAfterTaxFees?.hashCode() ?: 0)
      hash = 31 * hash + (avgNightlyPoints?.hashCode() ?: 0)
      hash = 31 * hash + (avgNightlyAmount?.hashCode() ?: 0)
      hash = 31 * hash + (currencyCode?.hashCode() ?: 0)
      hash = 31 * hash + (tierCode?.hashCode() ?: 0)
      return hash
    }

    override fun toString(): String {
      return "ChildAgeTierPrice(avgNightlyAmountBeforeTaxFees=$avgNightlyAmountBeforeTaxFees" +
          ", avgNightlyAmountAfterTaxFees=$avgNightlyAmountAfterTaxFees, avgNightlyPoints=$avgNightlyPoints" +
          ", avgNightlyAmount=$avgNightlyAmount, currencyCode=$currencyCode, tierCode=$tierCode)"
    }
  }

  /**
   * Pairs a non-null __typename with a non-null RoomComplementRuleFields value. Equality therefore
   * needs both the type name and the wrapped fields to match.
   */
  class RollAwayComplement(
    val __typename: String,
    val roomComplementRuleFields: RoomComplementRuleFields,
  ) {
    /**
     * The is check limits equality to RollAwayComplement, even against a CribComplement built from
     * the same two values.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is RollAwayComplement) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (roomComplementRuleFields != other.roomComplementRuleFields) {
        return false
      }
      return true
    }

    /**
     * Yields 31 * typenameHash + rulesHash. A CribComplement with the same contents gets the same
     * hash, but equals still treats the two as different.
     */
    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + roomComplementRuleFields.hashCode()
      return hash
    }

    override fun toString(): String {
      return "RollAwayComplement(__typename=$__typename, roomComplementRuleFields=$roomComplementRuleFields)"
    }
  }

  /**
   * Same shape as RollAwayComplement but a separate type, so the two complements can never compare
   * equal to each other.
   */
  class CribComplement(
    val __typename: String,
    val roomComplementRuleFields: RoomComplementRuleFields,
  ) {
    /**
     * Matches only CribComplement instances whose type name and rule fields both match.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is CribComplement) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (roomComplementRuleFields != other.roomComplementRuleFields) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + roomComplementRuleFields.hashCode()
      return hash
    }

    override fun toString(): String {
      return "CribComplement(__typename=$__typename, roomComplementRuleFields=$roomComplementRuleFields)"
    }
  }

  /**
   * freeCancellation is a nullable Boolean, so it has three states, and null is distinct from
   * false in both equals and toString. cancellationDeadline is a string compared as text.
   */
  class CancellationPolicy(
    val freeCancellation: Boolean?,
    val cancellationDeadline: String?,
    val shortDescription: String?,
    val longDescription: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is CancellationPolicy) {
        return false
      }
      if (freeCancellation != other.freeCancellation) {
        return false
      }
      if (cancellationDeadline != other.cancellationDeadline) {
        return false
      }
      if (shortDescription != other.shortDescription) {
        return false
      }
      if (longDescription != other.longDescription) {
        return false
      }
      return true
    }

    /**
     * Uses the standard Boolean hashes, 1231 for true and 1237 for false. With only
     * freeCancellation = true and the rest null, the result is 1231 * 31^3 = 36,672,721.
     */
    override fun hashCode(): Int {
      var hash = freeCancellation?.hashCode() ?: 0
      hash = 31 * hash + (cancellationDeadline?.hashCode() ?: 0)
      hash = 31 * hash + (shortDescription?.hashCode() ?: 0)
      hash = 31 * hash + (longDescription?.hashCode() ?: 0)
      return hash
    }

    override fun toString(): String {
      return "CancellationPolicy(freeCancellation=$freeCancellation, cancellationDeadline=$cancellationDeadline" +
          ", shortDescription=$shortDescription, longDescription=$longDescription)"
    }
  }

  /**
   * Pairs a __typename with an ItemizedTaxFeeAmountFields value. Fees, AvgNightlyTaxes and
   * AvgNightlyFees share this shape, but their is checks keep them from ever equalling one
   * another.
   */
  class Taxes(
    val __typename: String,
    val itemizedTaxFeeAmountFields: ItemizedTaxFeeAmountFields,
  ) {
    /**
     * Matches only Taxes instances with the same type name and the same itemized fields.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Taxes) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (itemizedTaxFeeAmountFields != other.itemizedTaxFeeAmountFields) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + itemizedTaxFeeAmountFields.hashCode()
      return hash
    }

    override fun toString(): String {
      return "Taxes(__typename=$__typename, itemizedTaxFeeAmountFields=$itemizedTaxFeeAmountFields)"
    }
  }

  /**
   * Same layout as Taxes but a distinct type, so a Fees object never equals a Taxes object holding
   * identical contents.
   */
  class Fees(
    val __typename: String,
    val itemizedTaxFeeAmountFields: ItemizedTaxFeeAmountFields,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Fees) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (itemizedTaxFeeAmountFields != other.itemizedTaxFeeAmountFields) {
        return false
      }
      return true
    }

    /**
     * Yields 31 * typenameHash + itemizedHash, the same formula as the other wrappers, so equal
     * contents across wrapper types collide on hash.
     */
    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + itemizedTaxFeeAmountFields.hashCode()
      return hash
    }

    override fun toString(): String {
      return "Fees(__typename=$__typename, itemizedTaxFeeAmountFields=$itemizedTaxFeeAmountFields)"
    }
  }

  /**
   * Wrapper for the per-night tax breakdown, kept separate from the stay-level Taxes class.
   */
  class AvgNightlyTaxes(
    val __typename: String,
    val itemizedTaxFeeAmountFields: ItemizedTaxFeeAmountFields,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is AvgNightlyTaxes) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (itemizedTaxFeeAmountFields != other.itemizedTaxFeeAmountFields) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + itemizedTaxFeeAmountFields.hashCode()
      return hash
    }

    override fun toString(): String {
      return "AvgNightlyTaxes(__typename=$__typename, itemizedTaxFeeAmountFields=$itemizedTaxFeeAmountFields)"
    }
  }

  /**
   * Wrapper for the per-night fee breakdown, kept separate from the stay-level Fees class.
   */
  class AvgNightlyFees(
    val __typename: String,
    val itemizedTaxFeeAmountFields: ItemizedTaxFeeAmountFields,
  ) {
    /**
     * Compares the type name first, then the itemized fields.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is AvgNightlyFees) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (itemizedTaxFeeAmountFields != other.itemizedTaxFeeAmountFields) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + itemizedTaxFeeAmountFields.hashCode()
      return hash
    }

    override fun toString(): String {
      return "AvgNightlyFees(__typename=$__typename, itemizedTaxFeeAmountFields=$itemizedTaxFeeAmountFields)"
    }
  }

  /**
   * Has its own nullable ratePlanCode and currencyCode, which equals compares only inside this
   * class and never against the outer rate's fields of the same names.
   */
  class StrikethroughDetails(
    val amount: Decimal?,
    val points: Decimal?,
    val avgNightlyAmount: Decimal?,
    val avgNightlyPoints: Decimal?,
    val ratePlanCode: String?,
    val currencyCode: String?,
  ) {
    /**
     * Matches only when every one of the six fields matches, with null equal only to null.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is StrikethroughDetails) {
        return false
      }
      if (amount != other.amount) {
        return false
      }
      if (points != other.points) {
        return false
      }
      if (avgNightlyAmount != other.avgNightlyAmount) {
        return false
      }
      if (avgNightlyPoints != other.avgNightlyPoints) {
        return false
      }
      if (ratePlanCode != other.ratePlanCode) {
        return false
      }
      if (currencyCode != other.currencyCode) {
        return false
      }
      return true
    }

    /**
     * Like the other nested classes, it has no seed, so an instance with every field null hashes
     * to 0.
     */
    override fun hashCode(): Int {
      var hash = amount?.hashCode() ?: 0
      hash = 31 * hash + (points?.hashCode() ?: 0)
      hash = 31 * hash + (avgNightlyAmount?.hashCode() ?: 0)
      hash = 31 * hash + (avgNightlyPoints?.hashCode() ?: 0)
      hash = 31 * hash + (ratePlanCode?.hashCode() ?: 0)
      hash = 31 * hash + (currencyCode?.hashCode() ?: 0)
      return hash
    }

    /**
     * Prints all six fields in constructor order.
     */
    override fun toString(): String {
      return "StrikethroughDetails(amount=$amount, points=$points, avgNightlyAmount=$avgNightlyAmount" +
          ", avgNightlyPoints=$avgNightlyPoints, ratePlanCode=$ratePlanCode, currencyCode=$currencyCode)"
    }
  }
}
