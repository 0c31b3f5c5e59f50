/*
 * Holds one room rate as immutable values that implement Apollo's Fragment.Data, with no logic of
 * its own. Nested types split the rate by date range, child age tier and complement bed. Tax and
 * fee wrappers each pair a __typename with a shared itemized-amounts object. Most amounts are
 * nullable Decimals, while currencyCode and nights are always present.
 */
package app.hotel.graphql

import booking.request.ComplementBedType
import decimal.Decimal
import com.apollographql.apollo.api.Fragment

/**
 * childAgeTierPrices and roomComplementRates are nullable, so null stays distinct from an empty
 * list, but nightlyRates can never be null.
 */
data class RoomRateFields(
  val avgNightlyAmountBeforeTaxFees: Decimal?,
  val avgNightlyAmountAfterTaxFees: Decimal?,
  val avgNightlyPoints: Decimal?,
  val avgNightlyAmount: Decimal?,
  val avgNightlyTaxes: AvgNightlyTaxes?,
  val avgNightlyFees: AvgNightlyFees?,
  val currencyCode: String,
  val points: Long?,
  val amountAfterTaxFees: Decimal?,
  val amountBeforeTaxFees: Decimal?,
  val amount: Decimal?,
  val fees: Fees?,
  val taxes: Taxes?,
  val nights: Int,
  val nightlyRates: List<NightlyRate>,
  val childAgeTierPrices: List<ChildAgeTierPrice>?,
  val roomComplementRates: List<RoomComplementRate>?
) : Fragment.Data {
  data class ChildAgeTierPrice(
    val avgNightlyAmountBeforeTaxFees: Decimal?,
    val avgNightlyAmountAfterTaxFees: Decimal?,
    val avgNightlyPoints: Decimal?,
    val avgNightlyAmount: Decimal?,
    val currencyCode: String,
    val tierCode: String
  )

  /**
   * Fees, Taxes and AvgNightlyFees have this same shape, but they are separate types, so their
   * values can't be swapped for one another.
   */
  data class AvgNightlyTaxes(
    val __typename: String,
    val itemizedTaxFeeAmountFields: ItemizedTaxFeeAmountFields
  )

  data class RoomComplementRate(
    val count: Int,
    val complementBedType: ComplementBedType,
    val avgNightlyPoints: Decimal?,
    val avgNightlyAmount: Decimal?,
    val currencyCode: String
  )

  data class Fees(
    val __typename: String,
    val itemizedTaxFeeAmountFields: ItemizedTaxFeeAmountFields
  )

  data class Taxes(
    val __typename: String,
    val itemizedTaxFeeAmountFields: ItemizedTaxFeeAmountFields
  )

  /**
   * startDate and endDate are plain strings, with no parsing or ordering check here.
   */
  data class NightlyRate(
    val avgNightlyAmountBeforeTaxFees: Decimal?,
    val avgNightlyAmountAfterTaxFees: Decimal?,
    val avgNightlyPoints: Decimal?,
    val avgNightlyAmount: Decimal?,
    val currencyCode: String,
    val nights: Int,
    val startDate: String,
    val endDate: String
  )

  data class AvgNightlyFees(
    val __typename: String,
    val itemizedTaxFeeAmountFields: ItemizedTaxFeeAmountFields
  )
}
