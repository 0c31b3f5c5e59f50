package text

import ui.displaytext.DisplayText

/**
 * A text shown on screen: the display text of the design system under the name the text fields
 * and buttons use.
 */
typealias UiText = DisplayText

/** The string resource of this id, formatted with [args] when it is resolved. */
fun Int.toUiText(vararg args: Any): UiText = DisplayText.fromResource(this, *args)
