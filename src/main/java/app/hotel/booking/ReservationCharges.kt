/*
 * Totals a reservation's charges in cash and points across its room charges; totalSavings reads
 * roomCharges, and every amount field may be null.
 */
package app.hotel.booking

import chi.mobile.model.RoomChargeDetail
import decimal.Decimal

data class ReservationCharges(
    val totalCharge: Decimal?,
    val totalChargeBeforeTaxFees: Decimal?,
    val totalChargeAfterTaxFees: Decimal?,
    val totalPoints: Decimal?,
    val roomCharges: List<RoomChargeDetail>,
    val currencyCode: String?,
    val totalTaxesNotIncludedInPrice: Decimal?,
    val totalFees: Decimal?,
    val childStayFree: Boolean?,
    val balanceSummary: BalanceSummary?
)
