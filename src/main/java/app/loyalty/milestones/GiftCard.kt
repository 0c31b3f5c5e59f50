/*
 * Immutable gift card record; every field defaults to null and may be absent.
 */
package app.loyalty.milestones

import chi.mobile.model.Image

data class GiftCard(
    val code: String? = null,
    val type: String? = null,
    val name: String? = null,
    val description: String? = null,
    val image: Image? = null,
)
