/*
 * Models the gallery screen's three states: still loading, a failed load, or loaded photos with
 * the room's brand, product and country codes.
 */
package chi.mobile.feature.info.ui.gallery

import photo.category.CategoryItem

// --- Room Photo Gallery Screen's Screen Model condition ---

sealed interface RoomPhotoGalleryState {
    data class Data(
        val galleryItems: List<CategoryItem.Photo>,
        val brandCode: String,
        val productCode: String?,
        val countryCode: String?,
    ) : RoomPhotoGalleryState

    data object Loading : RoomPhotoGalleryState

    data object Error : RoomPhotoGalleryState
}
