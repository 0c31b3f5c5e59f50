/*
 * Pairs one room's details with its optional pricing, a direct-pay flag and remote images.
 */
package app.hotel.room

import app.banner.model.ImageSource
import app.pricing.offer.PricingModel

data class RoomOption(
    val nights: Int,
    val roomDetails: RoomDetails,
    val pricingModel: PricingModel?,
    val directPayAvailable: Boolean,
    val images: List<ImageSource.Remote>
)
