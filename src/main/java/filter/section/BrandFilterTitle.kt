package filter.section

import ui.displaytext.DisplayText

/**
 * The header of one group of brand options in the hotel search preferences: the hotel type's label.
 */
data class BrandFilterTitle(
    val label: DisplayText,
)
