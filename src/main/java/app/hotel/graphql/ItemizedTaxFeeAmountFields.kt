package app.hotel.graphql

import decimal.Decimal
import qx.q_2

/**
 * The total is always present, but itemizedValues is one optional string rather than a list.
 */
data class ItemizedTaxFeeAmountFields(
	val total: Decimal,
	val itemizedValues: String?,
) : q_2.a_2
