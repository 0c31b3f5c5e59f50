/*
 * Holds a pair of display texts and an interactive flag, off by default.
 */
package chi.mobile.feature.list.ui.screen

import ui.displaytext.DisplayText

data class Label(
    val label: Pair<DisplayText, DisplayText>,
    val interactive: Boolean = false,
)
