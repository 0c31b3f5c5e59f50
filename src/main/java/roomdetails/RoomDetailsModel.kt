package roomdetails

import app.banner.model.ImageSource
import app.pricing.offer.EstimatedPricingConfiguration
import chi.mobile.model.BrandProduct
import chi.mobile.model.Charge
import chi.mobile.model.RoomStayCharges
import ui.displaytext.DisplayText

/**
 * The rooms of a reservation as the room details section shows them, one card per room, with the
 * brand and product the placeholders are drawn for.
 */
data class RoomDetailsModel(
    val rooms: List<RoomDetail>,
    val brandProduct: BrandProduct?,
)

/**
 * One room's card: image (or the brand placeholder in [placeholderStyle]), an optional tag over the
 * image, the room type's name and texts, its nightly rates, price, fees and total.
 */
data class RoomDetail(
    val roomTypeCode: String,
    val ratePlanCode: String,
    val rateCode: String,
    val ratePlan: String?,
    val image: ImageSource,
    val placeholderStyle: String?,
    val tag: DisplayText,
    val name: DisplayText,
    val description: DisplayText?,
    val detailsText: DisplayText?,
    val nightlyRates: List<NightlyRate>,
    val price: DisplayText,
    val fees: List<Charge>,
    val rateInfo: RoomStayCharges?,
    val total: DisplayText,
    val guestCount: Int,
)

/** One night of a room's stay: the night's label (its date) and the amount charged for it. */
data class NightlyRate(
    val label: DisplayText,
    val amount: DisplayText,
)

/**
 * What a room's fee link opens: the list of its fees, or the estimated pricing view.
 */
sealed interface FeeDisclosure {
    data class Fees(val fees: List<Charge>) : FeeDisclosure

    data class Pricing(val configuration: EstimatedPricingConfiguration) : FeeDisclosure
}
