/*
 * Merchant image metadata, all fields nullable; only seoAltText and imageUrls are public.
 */
package app.loyalty

import chi.mobile.model.ImageUrls

data class MerchantImage(
    private val name: String?,
    private val assetId: String?,
    private val caption: String?,
    val seoAltText: String?,
    val imageUrls: ImageUrls?
)
