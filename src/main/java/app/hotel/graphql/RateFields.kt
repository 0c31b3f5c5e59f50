/*
 * Holds one rate from a GraphQL fragment as immutable values, with amounts and points typed as
 * Decimal and the tax, fee and strikethrough details wrapped in nested classes. Equality, hashing
 * and the string form are written out by hand over every constructor property. Each nested wrapper
 * pairs __typename with an embedded fragment object and follows the same equals, hashCode and
 * toString pattern. The shown code computes nothing from the values, so totals and nightly
 * averages are kept exactly as given.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment
import decimal.Decimal

/**
 * Only ratePlanCode, taxInclusive and currencyCode are non-null. Every figure, breakdown,
 * discountPercentage and ratePlanCategories may be null and is kept as null rather than replaced
 * by zero or an empty list.
 */
class RateFields(
  val ratePlanCode: String,
  val taxInclusive: Boolean,
  val currencyCode: String,
  val points: Decimal?,
  val amount: Decimal?,
  val amountAfterTaxFees: Decimal?,
  val amountBeforeTaxFees: Decimal?,
  val avgNightlyPoints: Decimal?,
  val avgNightlyAmount: Decimal?,
  val avgNightlyAmountAfterTaxFees: Decimal?,
  val avgNightlyAmountBeforeTaxFees: Decimal?,
  val taxes: Taxes?,
  val fees: Fees?,
  val avgNightlyTaxes: AvgNightlyTaxes?,
  val avgNightlyFees: AvgNightlyFees?,
  val strikethroughDetails: StrikethroughDetails?,
  val discountPercentage: Int?,
  val ratePlanCategories: List<String>?,
) : Fragment.Data {
  /**
   * Checks identity first, then returns false for any non-RateFields argument. Properties are
   * compared in declaration order with ==, which is null-safe and uses each type's own equals.
   * Decimal values therefore match only as Decimal's equals decides, and ratePlanCategories must
   * hold the same strings in the same order.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RateFields) return false
    if (ratePlanCode != other.ratePlanCode) return false
    if (taxInclusive != other.taxInclusive) return false
    if (currencyCode != other.currencyCode) return false
    if (points != other.points) return false
    if (amount != other.amount) return false
    if (amountAfterTaxFees != other.amountAfterTaxFees) return false
    if (amountBeforeTaxFees != other.amountBeforeTaxFees) return false
    if (avgNightlyPoints != other.avgNightlyPoints) return false
    if (avgNightlyAmount != other.avgNightlyAmount) return false
    if (avgNightlyAmountAfterTaxFees != other.avgNightlyAmountAfterTaxFees) return false
    if (avgNightlyAmountBeforeTaxFees != other.avgNightlyAmountBeforeTaxFees) return false
    if (taxes != other.taxes) return false
    if (fees != other.fees) return false
    if (avgNightlyTaxes != other.avgNightlyTaxes) return false
    if (avgNightlyFees != other.avgNightlyFees) return false
    if (strikethroughDetails != other.strikethroughDetails) return false
    if (discountPercentage != other.discountPercentage) return false
    if (ratePlanCategories != other.ratePlanCategories) return false
    return true
  }

  /**
   * Folds in the same properties that equals compares, so equal objects hash alike. It starts from
   * ratePlanCode's hash, then for each later property multiplies by 31 and adds that property's
   * hash, with null adding 0. Int overflow simply wraps. Adding a property means updating equals,
   * hashCode and toString together.
   */
  override fun hashCode(): Int {
    var result = ratePlanCode.hashCode()
    result = 31 * result + taxInclusive.hashCode()
    result = 31 * result + currencyCode.hashCode()
    result = 31 * result + (points?.hashCode() ?: 0)
    result = 31 * result + (amount?.hashCode() ?: 0)
    result = 31 * result + (amountAfterTaxFees?.hashCode() ?: 0)
    result = 31 * result + (amountBeforeTaxFees?.hashCode() ?: 0)
    result = 31 * result + (avgNightlyPoints?.hashCode() ?: 0)
    result = 31 * result + (avgNightlyAmount?.hashCode() ?: 0)
    result = 31 * result + (avgNightlyAmountAfterTaxFees?.hashCode() ?: 0)
    result = 31 * result + (avgNightlyAmountBeforeTaxFees?.hashCode() ?: 0)
    result = 31 * result + (taxes?.hashCode() ?: 0)
    result = 31 * result + (fees?.hashCode() ?: 0)
    result = 31 * result + (avgNightlyTaxes?.hashCode() ?: 0)
    result = 31 * result + (avgNightlyFees?.hashCode() ?: 0)
    result = 31 * result + (strikethroughDetails?.hashCode() ?: 0)
    result = 31 * result + (discountPercentage?.hashCode() ?: 0)
    result = 31 * result + (ratePlanCategories?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints every property in declaration order, with null shown as the text null and nested values
   * shown through their own toString.
   */
  override fun toString(): String = "RateFields(ratePlanCode=$ratePlanCode, taxInclusive=$taxInclusive, currencyCode=$currencyCode, points=$points, amount=$amount, amountAfterTaxFees=$amountAfterTaxFees, amountBeforeTaxFees=$amountBeforeTaxFees, avgNightlyPoints=$avgNightlyPoints, avgNightlyAmount=$avgNightlyAmount, avgNightlyAmountAfterTaxFees=$avgNightlyAmountAfterTaxFees, avgNightlyAmountBeforeTaxFees=$avgNightlyAmountBeforeTaxFees, taxes=$taxes, fees=$fees, avgNightlyTaxes=$avgNightlyTaxes, avgNightlyFees=$avgNightlyFees, strikethroughDetails=$strikethroughDetails, discountPercentage=$discountPercentage, ratePlanCategories=$ratePlanCategories)"

  /**
   * Taxes, Fees, AvgNightlyTaxes and this class have the same shape but are distinct classes. Each
   * equals rejects the other types, so wrappers of different classes are never equal, even when
   * their contents are identical.
   */
  class AvgNightlyFees(
    val __typename: String,
    val itemizedTaxFeeAmountFields: ItemizedTaxFeeAmountFields,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AvgNightlyFees) return false
      if (__typename != other.__typename) return false
      if (itemizedTaxFeeAmountFields != other.itemizedTaxFeeAmountFields) return false
      return true
    }

    /**
     * For example, if __typename hashed to 2 and the embedded fields hashed to 5, the result would
     * be 2 * 31 + 5 = 67.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + itemizedTaxFeeAmountFields.hashCode()
      return result
    }

    override fun toString(): String = "AvgNightlyFees(__typename=$__typename, itemizedTaxFeeAmountFields=$itemizedTaxFeeAmountFields)"
  }

  /**
   * Both properties are non-null, so equals and hashCode need no null handling here.
   */
  class AvgNightlyTaxes(
    val __typename: String,
    val itemizedTaxFeeAmountFields: ItemizedTaxFeeAmountFields,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AvgNightlyTaxes) return false
      if (__typename != other.__typename) return false
      if (itemizedTaxFeeAmountFields != other.itemizedTaxFeeAmountFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + itemizedTaxFeeAmountFields.hashCode()
      return result
    }

    override fun toString(): String = "AvgNightlyTaxes(__typename=$__typename, itemizedTaxFeeAmountFields=$itemizedTaxFeeAmountFields)"
  }

  /**
   * Shares ItemizedTaxFeeAmountFields with Taxes and both nightly wrappers, so a change to that
   * type affects all four.
   */
  class Fees(
    val __typename: String,
    val itemizedTaxFeeAmountFields: ItemizedTaxFeeAmountFields,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Fees) return false
      if (__typename != other.__typename) return false
      if (itemizedTaxFeeAmountFields != other.itemizedTaxFeeAmountFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + itemizedTaxFeeAmountFields.hashCode()
      return result
    }

    override fun toString(): String = "Fees(__typename=$__typename, itemizedTaxFeeAmountFields=$itemizedTaxFeeAmountFields)"
  }

  /**
   * Embeds StrikethroughDetailsFields instead of the itemized tax and fee fields. Two instances
   * are equal only when both __typename and those fields match.
   */
  class StrikethroughDetails(
    val __typename: String,
    val strikethroughDetailsFields: StrikethroughDetailsFields,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StrikethroughDetails) return false
      if (__typename != other.__typename) return false
      if (strikethroughDetailsFields != other.strikethroughDetailsFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + strikethroughDetailsFields.hashCode()
      return result
    }

    override fun toString(): String = "StrikethroughDetails(__typename=$__typename, strikethroughDetailsFields=$strikethroughDetailsFields)"
  }

  class Taxes(
    val __typename: String,
    val itemizedTaxFeeAmountFields: ItemizedTaxFeeAmountFields,
  ) {
    /**
     * Compares __typename before the embedded fields, so a differing __typename decides inequality
     * without looking at the contents.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Taxes) return false
      if (__typename != other.__typename) return false
      if (itemizedTaxFeeAmountFields != other.itemizedTaxFeeAmountFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + itemizedTaxFeeAmountFields.hashCode()
      return result
    }

    override fun toString(): String = "Taxes(__typename=$__typename, itemizedTaxFeeAmountFields=$itemizedTaxFeeAmountFields)"
  }
}
