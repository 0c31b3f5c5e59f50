/*
 * Gathers the descriptive side of a room offer, with no prices: titles, images, amenities, hotel
 * and brand identity, location, features, inventory type and eligibility flags. Only images and
 * amenities are lists, and every field is non-null.
 */
package hotel.roomrate

import hotel.domain.RoomPreference

data class RoomInfo2(
    val title: String,
    val subtitle: String,
    val images: List<RoomImage>,
    val amenities: List<RoomAmenity2>,
    val hotelName: String,
    val brandCode: String,
    val brandName: String,
    val productCode: String,
    val hotelCity: String,
    val hotelSubdivision: String,
    val hotelCountry: String,
    val features: RoomFeatures,
    val inventoryType: RoomPreference,
    val narrativeDescription: String,
    val childAgeRequired: Boolean,
    val adultOnly: Boolean,
    val directPayEligible: Boolean,
)
