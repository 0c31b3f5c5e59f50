/*
 * Holds a fragment's code and description, both nullable strings, as Fragment.Data.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

data class AmenityCategoryFields(
    val code: String?,
    val description: String?,
  ) : Fragment.Data
