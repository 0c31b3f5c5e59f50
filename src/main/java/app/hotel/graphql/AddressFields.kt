/*
 * Fragment data with eight nullable address strings, so any of them may be absent.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

data class AddressFields(
    val line1: String?,
    val line2: String?,
    val line3: String?,
    val city: String?,
    val county: String?,
    val subdivision: String?,
    val postalCode: String?,
    val country: String?,
) : Fragment.Data
