/*
 * Defines two kinds of list row, a header with a title and a photo with an optional caption, each
 * carrying its category name.
 */
package filterlist

import ui.displaytext.DisplayText

sealed interface RowItem {
    data class Header(
        val categoryName: String,
        val title: DisplayText,
    ) : RowItem

    data class Photo(
        val categoryName: String,
        val url: String,
        val caption: DisplayText?,
    ) : RowItem
}
