/*
 * Holds display text and a no-argument callback for a button.
 */
package chi.feature.base.ui

import ui.displaytext.DisplayText

data class ButtonState(
    val text: DisplayText,
    val action: () -> Unit,
)
