package filterlist

import ui.displaytext.DisplayText

/**
 * nameWithTotal is nullable, so a category may have no total label.
 */
data class Category(
    val name: String,
    val nameWithTotal: DisplayText?,
    val isSelected: Boolean,
)
