/*
 * Holds one slot's instance id and token; its offer and layout variant may be absent.
 */
package com.raltetia.core.model.placement

internal data class SlotLayout(
    val instanceGuid: String,
    val token: String,
    val offer: OfferLayout?,
    val layoutVariant: LayoutVariantModel?,
)
