/*
 * Immutable record of one gift card choice; the guest email and physical address may be null.
 */
package chi.mobile.feature.milestone.ui

import app.banner.model.ImageSource

/**
 * Equality compares all nine properties, not merchantCode alone.
 */
data class GiftCardOption(
    val merchantCode: String,
    val merchantName: String,
    val merchantImage: ImageSource,
    val rewardDescription: String,
    val guestEmailAddress: String?,
    val guestPhysicalAddress: String?,
    val redemptionQuantity: String,
    val redemptionTimeframe: String,
    val deliveryMethod: GiftCardType
)
