/*
 * Holds one hotel amenity's fields as fragment data. Only code is required, and each nested
 * wrapper pairs a __typename with another fragment's data.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

data class HotelAmenityFields(
  val code: String,
  val description: String?,
  val charge: Boolean?,
  val fees: Double?,
  val displayIndex: Int?,
  val iconCode: String?,
  val featured: Boolean?,
  val categories: List<Category?>?,
  val operatingDaysAndHours: List<OperatingDaysAndHour?>?,
  val distance: Distance?,
  val business: Boolean?,
) : Fragment.Data {
  data class Category(
    val __typename: String,
    val amenityCategoryFields: AmenityCategoryFields,
  )

  data class OperatingDaysAndHour(
    val __typename: String,
    val operatingDaysAndHoursFields: OperatingDaysAndHoursFields,
  )

  data class Distance(
    val __typename: String,
    val distanceFields: DistanceFields,
  )

}
