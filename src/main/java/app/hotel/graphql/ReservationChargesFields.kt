/*
 * Holds the typed result of a GraphQL fragment about a reservation's charges as nested immutable
 * data classes, with Fragment.Data marking the root as fragment output. Wrapper types pair the
 * server's __typename with a nested fragment's fields, and nullable properties mirror values the
 * response may leave null.
 */
package app.hotel.graphql

import decimal.Decimal
import com.apollographql.apollo.api.Fragment

/**
 * The only top-level property is nullable, so a response without reservationCharges still yields
 * an instance.
 */
data class ReservationChargesFields(
  val reservationCharges: ReservationCharges?
) : Fragment.Data {

  data class AvailabilityDetails(
    val rollAwayComplement: RollAwayComplement?,
    val cribComplement: CribComplement?,
    val strikethroughDetails: StrikethroughDetails?
  )

  data class BalanceSummary(
    val pointsPurchased: Decimal,
    val amountPaid: Decimal
  )

  data class CribComplement(
    val __typename: String,
    val roomComplementRuleFields: RoomComplementRuleFields
  )

  data class DiscountDetails(
    val offerCode: String?,
    val couponCode: String?,
    val discountType: String?,
    val discountValue: Decimal?
  )

  /**
   * Both before-tax and after-tax totals are required, while totalCharge, totalPoints and the tax
   * and fee breakdowns may be null, so readers must handle their absence.
   */
  data class ReservationCharges(
    val currencyCode: String,
    val totalChargeBeforeTaxFees: Decimal,
    val totalChargeAfterTaxFees: Decimal,
    val totalCharge: Decimal?,
    val totalPoints: Decimal?,
    val totalTaxes: TotalTaxes?,
    val totalFees: TotalFees?,
    val childStayFree: Boolean,
    val roomCharges: List<RoomCharge>?,
    val balanceSummary: BalanceSummary?
  )

  data class RollAwayComplement(
    val __typename: String,
    val roomComplementRuleFields: RoomComplementRuleFields
  )

  /**
   * roomCode, roomId, ratePlanCode and roomRate are required for every charge, while guest counts
   * and ageOfMinors may be null.
   */
  data class RoomCharge(
    val roomCode: String,
    val roomId: String,
    val ratePlanCode: String,
    val adults: Int?,
    val minors: Int?,
    val ageOfMinors: List<Int>?,
    val availabilityDetails: AvailabilityDetails?,
    val discountDetails: DiscountDetails?,
    val roomRate: RoomRate
  )

  data class RoomRate(
    val __typename: String,
    val roomRateFields: RoomRateFields
  )

  data class StrikethroughDetails(
    val __typename: String,
    val strikethroughDetailsFields: StrikethroughDetailsFields
  )

  /**
   * TotalFees and TotalTaxes have the same shape, each holding ItemizedTaxFeeAmountFields next to
   * __typename.
   */
  data class TotalFees(
    val __typename: String,
    val itemizedTaxFeeAmountFields: ItemizedTaxFeeAmountFields
  )

  data class TotalTaxes(
    val __typename: String,
    val itemizedTaxFeeAmountFields: ItemizedTaxFeeAmountFields
  )
}
