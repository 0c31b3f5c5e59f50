package app.hotel.summary

import app.banner.model.ImageSource
import app.hotel.model2.HotelRating
import decimal.Decimal
import tags.Tag
import ui.displaytext.DisplayText

/**
 * Represents a summary of a hotel's key information.
 *
 * @property id A unique identifier for the hotel.
 * @property name The display name of the hotel.
 * @property brandCode The code for the hotel's brand.
 * @property productCode The code for the hotel's amenity and/or rateplan offerings.
 * @property countryCode The country code for the hotel's location.
 * @property images A list of remote images to display for the hotel.
 * @property rating The current rating of the hotel.
 * @property locationDescription Text describing the hotel's location.
 * @property distanceDescription Text describing the hotel's distance.
 * @property featuredAmenities A list of prominent amenities to highlight.
 * @property rateStatus The current pricing state.
 * @property isRecentlyViewed Flag to indicate if the user has recently viewed this hotel.
 * @property rank The ranking of the hotel.
 * @property lat The latitude of the hotel
 * @property lng The longitude of the hotel
 * @property lowestRate The hotel's lowest rate from the last rate search, null before one.
 */
data class HotelSummary(
    val id: String,
    val name: String,
    val brandCode: String,
    val productCode: String? = null,
    val countryCode: String? = null,
    val images: List<ImageSource.Remote> = emptyList(),
    val rating: HotelRating?,
    val locationDescription: DisplayText = DisplayText.empty(),
    val distanceDescription: DisplayText = DisplayText.empty(),
    val featuredAmenities: List<FeaturedAmenity> = emptyList(),
    val rateStatus: PricingState = PricingState.Pending,
    val isRecentlyViewed: Boolean = false,
    val rank: Decimal = Decimal.ZERO,
    val lat: Decimal = Decimal.ZERO,
    val lng: Decimal = Decimal.ZERO,
    val distance: Distance? = null,
    val amenities: Set<String> = emptySet(),
    val isDirectPayParticipant: Boolean = false,
    val tags: Set<Tag> = emptySet(),
    val lowestRate: Decimal? = null,
)
