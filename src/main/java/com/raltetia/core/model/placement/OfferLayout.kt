/*
 * Links a campaign id to the creative layout shown for it.
 */
package com.raltetia.core.model.placement

internal data class OfferLayout(
    val campaignId: String,
    val creative: CreativeLayout
)
