/*
 * Holds hotel detail fragment data: a required code plus an optional location, distance and
 * details, where Details pairs a __typename with HotelSummaryFields read from one JSON object.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Fragment
data class HotelDetailFields(
  val code: String,
  val geoLocation: GeoLocation?,
  val distanceFromOrigin: DistanceFromOrigin?,
  val details: Details?
) : Fragment.Data {
  data class GeoLocation(
    val latitude: Double?,
    val longitude: Double?
  )

  data class Distance(
    val value: Double?,
    val units: String?
  )

  data class DistanceFromOrigin(
    val distance: Distance?
  )

  data class Details(
    val __typename: String,
    val hotelSummaryFields: HotelSummaryFields
  )
}
