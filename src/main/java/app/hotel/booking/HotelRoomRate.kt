/*
 * Prices a room rate over its nights as nightly averages and stay totals, each before tax and
 * fees, before tax, after tax and in points, with itemized taxes, fees and breakdowns.
 */
package app.hotel.booking

import chi.mobile.model.ItemizedTaxFeeAmount2
import decimal.Decimal

data class HotelRoomRate(
    val nights: Int,
    val currencyCode: String?,

    val avgNightlyBeforeTaxFees: Decimal?,
    val avgNightlyBeforeTax: Decimal?,
    val avgNightlyAfterTax: Decimal?,
    val avgNightlyPoints: Decimal?,

    val totalBeforeTaxFees: Decimal?,
    val totalBeforeTax: Decimal?,
    val totalAfterTax: Decimal?,
    val totalPoints: Decimal?,

    val fees: ItemizedTaxFeeAmount2?,
    val taxes: ItemizedTaxFeeAmount2?,

    val nightlyRates: List<RoomNightlyRate>,
    val roomComplementRates: List<RoomComplementRate>
)
