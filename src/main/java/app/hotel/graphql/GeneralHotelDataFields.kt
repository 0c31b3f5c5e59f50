/*
 * Holds the parsed result of a GraphQL hotel fragment as immutable data classes: the outer class
 * implements Apollo's Fragment.Data and wraps one Hotel2, whose properties are built from the
 * smaller classes nested here.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

/**
 * General Hotel Data GraphQL
 */
data class GeneralHotelDataFields(
    val hotel: Hotel2
): Fragment.Data {
  /**
   * Address, Amenity, Images and Room each pair a non-null __typename with a non-null object that
   * holds another fragment's fields.
   */
  data class Address(
    val __typename: String,
    val addressFields: AddressFields,
  )

  data class Amenity(
    val __typename: String,
    val hotelAmenityFields: HotelAmenityFields,
  )

  data class BrandProduct(
    val brandCode: String,
    val brandName: String?,
    val productCode: String,
    val productName: String?,
  )

  /**
   * Check-in and check-out policies have the same shape: an optional time string and an optional
   * unrestricted flag.
   */
  data class CheckInPolicy(
    val time: String?,
    val unrestricted: Boolean?,
  )

  data class CheckOutPolicy(
    val time: String?,
    val unrestricted: Boolean?,
  )

  data class ContactDetails(
    val primaryPhone: PrimaryPhone?,
    val emailAddress: String?,
    val faxNumber: String?,
  )

  data class GeoLocation(
    val latitude: Double?,
    val longitude: Double?,
  )

  /**
   * Only code, address and rooms are required; rooms is a list that may be empty, while amenities
   * and alerts may be null as a whole.
   */
  data class Hotel2(
    val code: String,
    val name: String?,
    val brandProduct: BrandProduct?,
    val address: Address,
    val geoLocation: GeoLocation?,
    val rooms: List<Room>,
    val rating: Rating2?,
    val checkInPolicy: CheckInPolicy?,
    val checkOutPolicy: CheckOutPolicy?,
    val amenities: List<Amenity>?,
    val contactDetails: ContactDetails?,
    val alerts: List<String>?,
    val images: Images?,
  )

  data class Images(
    val __typename: String,
    val hotelGalleryContentFields: HotelGalleryContent,
  )

  data class PrimaryPhone(
    val countryCode: String?,
    val areaCode: String?,
    val phoneNumber: String?,
    val extension: String?,
    val fullPhoneNumber: String?,
  )

  /**
   * The rating value and maxValue are strings, and recommends and reviews are nullable Ints.
   */
  data class Rating2(
    val recommends: Int?,
    val reviews: Int?,
    val value: String?,
    val maxValue: String?,
    val source: String?,
  )

  data class Room(
    val __typename: String,
    val hotelRoomFields: HotelRoomFields,
  )
}
