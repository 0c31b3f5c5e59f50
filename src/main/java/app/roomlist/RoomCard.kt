/*
 * Immutable data for one room card: its code, texts, tags, remote images, feature icon-label pairs
 * and optional pricing.
 */
package app.roomlist

import app.banner.model.ImageSource
import app.pricing.offer.PricingModel
import tags.Tag
import ui.displaytext.DisplayText

data class RoomCard(
    val code: String,
    val title: DisplayText,
    val occupancy: DisplayText,
    val tags: List<Tag>,
    val images: List<ImageSource.Remote>,
    val features: List<Pair<ImageSource, DisplayText>>,
    val pricingModel: PricingModel?,
)
