/*
 * Represents the property screen as either an initial landing state or a complete state holding
 * its content.
 */
package hotel.property

import app.photo.model.PhotoSectionItem
import app.pricing.offer.PricingModel
import app.property.model.PropertyAmenityGroup
import app.property.model.PropertyDetailsShortcut
import tags.Tag
import ui.displaytext.DisplayText

sealed interface PropertyScreenState {
    data object Landing : PropertyScreenState
    /**
     * Only propertyInfo has no default; the other fields default to empty text, null pricing or
     * empty collections, so a Complete can be built from property info alone.
     */
    data class Complete(
        val appBarTitle: DisplayText = DisplayText.empty(),
        val appBarSubtitle: DisplayText = DisplayText.empty(),
        val propertyInfo: PropertyInfo,
        val pricingModel: PricingModel? = null,
        val photoSectionItems: List<PhotoSectionItem> = listOf(),
        val amenityGroups: List<PropertyAmenityGroup> = listOf(),
        val detailsShortcuts: List<PropertyDetailsShortcut> = listOf(),
        val tags: Set<Tag> = setOf(),
    ) : PropertyScreenState
}
