/*
 * Holds the hotel summary fragment data as read-only values: one top-level class with a nested
 * class for each sub-object. AddressAdapter and AmenityAdapter build the Address and Amenity
 * values from JSON and write them back. Most fields are nullable, so code reading them must handle
 * null.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Fragment
/**
 * Being a data class, it compares every field, including nested objects and lists; code and name
 * are the only required top-level fields.
 */
data class HotelSummaryFields(
  val code : kotlin.String,
  val name : kotlin.String,
  val brandProduct : app.hotel.detail.HotelSummaryFields.BrandProduct?,
  val address : app.hotel.detail.HotelSummaryFields.Address?,
  val geoLocation : app.hotel.detail.HotelSummaryFields.GeoLocation2?,
  val images : app.hotel.detail.HotelSummaryFields.Images?,
  val rating : app.hotel.detail.HotelSummaryFields.Rating2?,
  val amenityGroups : List<AmenityGroup?>?,
  val amenities : List<Amenity?>?,
  val awards : List<kotlin.String?>?,
  val renovationType : kotlin.String?,
  val participantDetails : app.hotel.detail.HotelSummaryFields.ParticipantDetails?,
  val hotelType : app.hotel.detail.HotelSummaryFields.HotelType?,
  val status : kotlin.String?
) : Fragment.Data {
  /**
   * brandCode and productCode are required, while both names may be null.
   */
  data class BrandProduct(
    val brandCode : kotlin.String,
    val brandName : kotlin.String?,
    val productCode : kotlin.String,
    val productName : kotlin.String?
  )
  data class Address(
    val city : kotlin.String?,
    val subdivision : kotlin.String?,
    val country : kotlin.String?
  )
  data class GeoLocation2(
    val latitude : kotlin.Double?,
    val longitude : kotlin.Double?
  )
  data class Images(
    val imageMetadata : app.hotel.detail.HotelSummaryFields.ImageMetadata?,
    val gallery : List<Gallery?>?
  )
  data class ImageMetadata(
    val urlPath : kotlin.String?,
    val sizes : kotlin.String?
  )
  data class Gallery(
    val name : kotlin.String?,
    val caption : kotlin.String?,
    val coverPhoto : kotlin.Boolean?
  )
  data class Rating2(
    val reviews : kotlin.Int?,
    val value : kotlin.String?,
    val maxValue : kotlin.String?,
    val source : kotlin.String?,
    val recommends : kotlin.Int?
  )
  data class AmenityGroup(
    val code : kotlin.String?,
    val description : kotlin.String?
  )
  /**
   * AmenityAdapter insists on code when reading, which matches its non-null type here.
   */
  data class Amenity(
    val code : kotlin.String,
    val description : kotlin.String?,
    val displayIndex : kotlin.Int?
  )
  data class ParticipantDetails(
    val directBillParticipant : kotlin.Boolean?
  )
  data class HotelType(
    val adultOnly : kotlin.Boolean?,
    val familyFriendly : kotlin.Boolean?
  )
}
