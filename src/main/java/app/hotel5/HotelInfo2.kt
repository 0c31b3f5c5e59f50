/*
 * Holds a hotel's identity, contact details, location, check-in and check-out policies, gallery
 * content, and lists of alerts, rooms and amenity groups as an immutable value.
 */
package app.hotel5

import app.hotel.model2.AmenityGroup
import app.hotel.model2.HotelRoom
import chi.mobile.model.Address2
import chi.mobile.model.BrandProduct
import chi.mobile.model.CheckInOutPolicy
import chi.mobile.model.GeoLocation2
import chi.mobile.model.PreferencesProvider

data class HotelInfo2(
    val code: String,
    val name: String,
    val phoneNumber: String?,
    val hotelAddress: Address2?,
    val brandProduct: BrandProduct?,
    val hotelGeoLocation: GeoLocation2,
    val checkInPolicy: CheckInOutPolicy? = null,
    val checkOutPolicy: CheckInOutPolicy? = null,
    val galleryContent: PreferencesProvider? = null,
    val hotelAlerts: List<String> = listOf(),
    val hotelRooms: List<HotelRoom> = listOf(),
    val hotelAmenities: List<AmenityGroup> = listOf(),
)
