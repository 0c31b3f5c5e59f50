/*
 * Pairs a required Decimal total with optional itemized values kept as one string.
 */
package app.hotel.graphql

import decimal.Decimal
import com.apollographql.apollo.api.Fragment

data class ItemizedTaxFeeAmountFields(
	val total: Decimal,
	val itemizedValues: String?,
) : Fragment.Data
