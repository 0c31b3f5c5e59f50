package brandfilter

import ui.displaytext.DisplayText

/**
 * The header of one group of brand filter options, e.g. the hotel type the brands belong to.
 */
data class BrandTitle(
    val displayText: DisplayText,
)
