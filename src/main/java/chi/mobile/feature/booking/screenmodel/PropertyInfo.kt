/*
 * Bundles a property's photo, codes, name, contact details, rating, amenities and check-in/out
 * policies into one value.
 */
package chi.mobile.feature.booking.screenmodel

import app.banner.model.ImageSource
import app.hotel.model2.HotelRating
import chi.mobile.model.CheckInOutPolicy
import ui.displaytext.DisplayText

/**
 * Photo, both codes, amenities and name are required; the rest may be null.
 */
data class PropertyInfo(
    val photo: ImageSource.Remote,
    val brandCode: String,
    val productCode: String,
    val brandName: String?,
    val checkInPolicy: CheckInOutPolicy?,
    val checkOutPolicy: CheckInOutPolicy?,
    val amenities: List<String>,
    val name: DisplayText,
    val rating: HotelRating?,
    val address: DisplayText?,
    val phoneNumber: String?,
)
