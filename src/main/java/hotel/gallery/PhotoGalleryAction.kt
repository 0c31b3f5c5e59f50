/*
 * User actions the gallery view model handles: opening rows fullscreen at an index, toggling one
 * category filter, or clearing all filters.
 */
package hotel.gallery

import filterlist.RowItem

sealed interface PhotoGalleryAction {

    class ShowGalleryItems(val items: List<RowItem>, val startIndex: Int) : PhotoGalleryAction

    data class CategorySelected(val category: String) : PhotoGalleryAction

    data object ClearFilters : PhotoGalleryAction
}
