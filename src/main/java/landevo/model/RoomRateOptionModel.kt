/*
 * Holds one room rate option: plan code and name, pricing model, optional display texts and
 * details, a primary flag, an optional flash-sale span and tags.
 */
package landevo.model

import androidx.compose.runtime.Immutable
import chi.mobile.model.DateSpan2
import ui.displaytext.DisplayText
import app.pricing.offer.PricingModel
import tags.Tag

@Immutable
data class RoomRateOption(
    val ratePlanCode: String,
    val ratePlanName: String,
    val pricingModel: PricingModel,
    val rateType: DisplayText?,
    val rateDescription: DisplayText?,
    val rateDetails: RateDetails?,
    val isPrimary: Boolean,
    val flashSaleDateSpan: DateSpan2?,
    val tags: Set<Tag>,
)
