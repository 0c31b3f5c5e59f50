/*
 * Fragment data requiring name and merchantCodes; abstractText and both its text forms may be
 * null.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

data class LoyaltyRedemptionCategoryFields(
    val name: String,
    val abstractText: AbstractText?,
    val merchantCodes: List<String>,
) : Fragment.Data {

    data class AbstractText(
        val html: String?,
        val plaintext: String?
    )
}
