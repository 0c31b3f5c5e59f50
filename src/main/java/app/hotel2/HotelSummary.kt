/*
 * Describes one hotel as a data class, so equality, hashing and copy cover all ten properties.
 * Rate status defaults to Unavailable and favorite to false, while id, name, rating and brandCode
 * must always be passed.
 */
package app.hotel2

import app.banner.model.ImageSource
import app.hotel.model2.HotelRating
import ui.displaytext.DisplayText

data class HotelSummary(
    val id: String,
    val name: String,
    val rating: HotelRating?,
    val image: ImageSource = ImageSource.none(),
    val rateStatus: HotelRateStatus = HotelRateStatus.Unavailable,
    val isFavorite: Boolean = false,
    val distanceDescription: DisplayText = DisplayText.none(),
    val brandCode: String,
    val productCode: String? = null,
    val countryCode: String? = null
)
