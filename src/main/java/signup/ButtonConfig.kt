/*
 * Pairs a display label with the callback the button runs.
 */
package signup

import ui.displaytext.DisplayText

data class ButtonConfig(
    val label: DisplayText,
    val action: () -> Unit
)
