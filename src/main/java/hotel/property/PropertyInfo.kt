/*
 * Groups a hotel's identifiers, coordinates, contact and address, brand codes, optional summary
 * texts, rating and ready-to-display assets into one value; nullable fields mark data that may be
 * absent.
 */
package hotel.property

import app.banner.model.ImageSource
import app.hotel.model2.HotelRating
import chi.mobile.model.Address2
import ui.displaytext.DisplayText

data class PropertyInfo(
    val hotelId: String,
    val name: String,
    val phone: String?,
    val latitude: Double,
    val longitude: Double,
    val address: Address2?,
    val brandCode: String,
    val productCode: String?,
    val summaryContentTitle: String?,
    val summaryContentDescription: String?,
    val summaryContentHighlights: String?,
    val isUpscale: Boolean,
    val displayIcon: ImageSource,
    val displayAddress: DisplayText,
    val hotelImages: List<ImageSource.Remote>,
    val hotelRating: HotelRating?,
)
