/*
 * Holds one tax or fee entry: only type is required, and the optional description must carry a
 * short text.
 */
package app.fees

import com.apollographql.apollo.api.Fragment
import decimal.Decimal

data class TaxAndFeesFields(
    val type: String,
    val frequency: String?,
    val percentage: Decimal?,
    val amount: Decimal?,
    val description: Description?
) : com.apollographql.apollo.api.Fragment.Data {

    data class Description(
        val shortText: String,
        val longText: String?
    )
}
