/*
 * Serializable offer and coupon details with hotel codes and room and night count ranges; the
 * fixed SerialName keeps the serialized type name unchanged if the class is renamed or moved.
 */
package hotel.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.search.model.SearchOfferDetails")
data class SearchOfferDetails(
    val offerCode: String,
    val couponCode: String,
    val hotelCodes: List<String> = emptyList(),
    val roomCountRange: ClosedRange<Int> = 1..1,
    val nightCountRange: ClosedRange<Int> = 1..7,
)
