/*
 * Holds one tax or fee as read from GraphQL: four required strings, an optional frequency,
 * optional Decimal percentage and amount, and an optional nested description.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Fragment
import decimal.Decimal

/**
 * Parsed representation of the GraphQL `TaxAndFeeFields` object.
 */
public data class TaxAndFeeFields(
    val type: String,
    val frequency: String?,
    val percentage: Decimal?,
    val amount: Decimal?,
    val description: Description?,
    val currencyCode: String,
    val startDate: String,
    val endDate: String
) : Fragment.Data {

    public data class Description(val shortText: String, val longText: String?)
}
