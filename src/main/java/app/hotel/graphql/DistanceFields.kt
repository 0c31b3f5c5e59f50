/*
 * Holds a distance value with its units and description, any of which may be null.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

@Suppress("PropertyName")
data class DistanceFields (
    val value: Double?,
    val units: String?,
    val description: String?
) : Fragment.Data
