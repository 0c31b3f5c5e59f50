/*
 * Room image metadata: caption, alt text, name and image URLs.
 */
package app.hotel.model2

import chi.mobile.model.ImageUrls

data class RoomImage(
    val caption: String?,
    val seoAltText: String?,
    val name: String?,
    val imageUrls: ImageUrls?,
)
