/*
 * Holds the typed data of a room fragment, with nested classes for amenities, their categories and
 * room features.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

/**
 * __typename, inventoryType and roomImages are the only non-null properties.
 */
data class HotelRoomFields(
  val __typename: String,
  val name: String?,
  val code: String?,
  val maxOccupancy: Int?,
  val extraBed: Boolean?,
  val bedCount: Int?,
  val title: String?,
  val subTitle: String?,
  val narrativeDescription: String?,
  val area: String?,
  val features: Features?,
  val amenities: List<Amenity?>?,
  val bedCountByType: String?,
  val inventoryType: String,
  val roomImages: RoomImages,
) : Fragment.Data {
  /**
   * Carries the first eight amenity names read by AmenityAdapter, leaving out
   * operatingDaysAndHours, distance and business. Only code is non-null.
   */
  data class Amenity(
    val code: String,
    val description: String?,
    val charge: Boolean?,
    val fees: Double?,
    val displayIndex: Int?,
    val iconCode: String?,
    val featured: Boolean?,
    val categories: List<Category?>?,
  )

  data class Category(
    val code: String?,
    val description: String?,
  )

  data class Features(
    val accessible: Boolean?,
    val efficiency: Boolean?,
    val smoking: Boolean?,
    val suite: Boolean?,
    val values: List<String?>?,
  )
}
