/*
 * Gallery response: address and brandCode are required, while productCode, galleryContent and
 * videos may be null.
 */
package app.rates2

import chi.mobile.model.Address2
import chi.mobile.model.PreferencesProvider

data class PropertyPhotoGalleryResponse(
    val address: Address2,
    val brandCode: String,
    val productCode: String?,
    val galleryContent: PreferencesProvider?,
    val videos: List<HotelVideo>?
)
