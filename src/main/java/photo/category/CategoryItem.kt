/*
 * List items for categorized photos: header rows with a title, and photo rows with a remote image
 * and caption.
 */
package photo.category

import app.banner.model.ImageSource
import ui.displaytext.DisplayText

sealed interface CategoryItem {
    data class Header(
        val categoryName: String?,
        val title: DisplayText,
    ) : CategoryItem

    data class Photo(
        val categoryName: String?,
        val displayImage: ImageSource.Remote,
        val caption: DisplayText,
    ) : CategoryItem
}
