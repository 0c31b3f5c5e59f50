/*
 * The user actions for the gallery: toggle one category filter, or clear every filter.
 */
package property.gallery

sealed interface PhotoGalleryAction {

    data class SelectCategory(val category: String) : PhotoGalleryAction
    object ClearFilters : PhotoGalleryAction

}
