/*
 * Gallery screen state: Init until the hotel's media has loaded, then Ready with display rows,
 * filter categories, an optional virtual tour and a brand image.
 */
package hotel.gallery

import com.drabenix.androiddata.service.webapi.model.Video
import filterlist.FilterCategory
import filterlist.RowItem

sealed interface GalleryViewState {
    data object Init : GalleryViewState

    data class Ready(
        val galleryItems: List<RowItem>,
        val categories: List<FilterCategory>,
        val virtualTour: Video?,
        val fallbackBrandImage: Int?,
    ) : GalleryViewState
}
