/*
 * Category label; isSelected is mutable, so selection changes in place.
 */
package photo.category

import ui.displaytext.DisplayText

data class Category(
    val name: String,
    val nameWithTotal: DisplayText,
    var isSelected: Boolean,
)
