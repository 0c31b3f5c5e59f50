/*
 * Holds an image's alt text and URLs; either may be absent.
 */
package content3

import chi.mobile.model.ImageUrls

data class ContentImage(
    val altText: String?,
    val imageUrls: ImageUrls?,
)
