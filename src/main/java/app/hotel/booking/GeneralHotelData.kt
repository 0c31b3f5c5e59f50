package app.hotel.booking

import chi.mobile.model.Address2
import chi.mobile.model.BrandProduct
import chi.mobile.model.CheckInOutPolicy
import chi.mobile.model.ContactDetails
import chi.mobile.model.GeoLocation
import chi.mobile.model.PreferencesProvider
import app.hotel.model2.HotelAmenity2
import app.hotel.model2.HotelRating
import app.hotel.model2.HotelRoom

/**
 *  Represents aggregated data for a hotel: code, name, address details, policies, images,
 *  rating, alerts, rooms and amenities.
 */
data class GeneralHotelData(
    val code: String,
    val name: String?,
    val address: Address2,
    val brandProduct: BrandProduct?,
    val contactDetails: ContactDetails?,
    val geolocation: GeoLocation?,
    val checkInPolicy: CheckInOutPolicy?,
    val checkOutPolicy: CheckInOutPolicy?,
    val images: PreferencesProvider?,
    val rating: HotelRating?,
    val alerts: List<String>,
    val rooms: List<HotelRoom>,
    val amenities: List<HotelAmenity2>
)
