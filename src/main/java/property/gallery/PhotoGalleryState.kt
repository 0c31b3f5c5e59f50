/*
 * Gallery screen state: Init until the content has loaded, then Ready with the visible items, the
 * category chips and their selection flags, the virtual tour and the property codes.
 */
package property.gallery

import app.rates2.HotelVideo
import photo.category.Category
import photo.category.CategoryItem

sealed interface PhotoGalleryState {
    data object Init : PhotoGalleryState

    data class Ready(
        val galleryItems: List<CategoryItem>,
        val categories: List<Category>,
        val virtualTour: HotelVideo?,
        val brandCode: String,
        val productCode: String?,
        val countryCode: String?,
    ) : PhotoGalleryState

}
