/*
 * Holds twelve nullable values filled by RoomComplementRuleFieldsAdapter: average nightly and
 * total Decimal amounts and points, a currency code, a bed type and two quantities.
 */
package app.hotel.graphql

import decimal.Decimal
import com.apollographql.apollo.api.Fragment

data class RoomComplementRuleFields(
    val avgNightlyAmountBeforeTaxFees: Decimal?,
    val avgNightlyAmountAfterTaxFees: Decimal?,
    val avgNightlyPoints: Decimal?,
    val avgNightlyAmount: Decimal?,
    val currencyCode: String?,
    val points: Decimal?,
    val amount: Decimal?,
    val amountAfterTaxFees: Decimal?,
    val amountBeforeTaxFees: Decimal?,
    val complementBedType: String?,
    val totalQuantity: Int?,
    val totalAvailableQuantity: Int?,
) : Fragment.Data
