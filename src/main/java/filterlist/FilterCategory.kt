package filterlist

import ui.displaytext.DisplayText

/**
 * name (the label with the total) is nullable, so a category may have no total label.
 */
data class FilterCategory(
    val category: String,
    val name: DisplayText?,
    val isSelected: Boolean,
)
