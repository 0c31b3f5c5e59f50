/*
 * Holds three display texts that make up one recent-search row.
 */
package feature.search.model

import ui.displaytext.DisplayText

data class RecentSearchItem(
    val poi: DisplayText,
    val line1: DisplayText,
    val line2: DisplayText,
)
