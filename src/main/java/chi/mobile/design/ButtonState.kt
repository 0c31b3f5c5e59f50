/*
 * Pairs a button's display text with the action its click runs.
 */
package chi.mobile.design

import ui.displaytext.DisplayText

data class ButtonState(
    val text: DisplayText,
    val action: () -> Unit
)
