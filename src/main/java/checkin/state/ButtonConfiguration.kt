package checkin.state

import ui.displaytext.DisplayText

/**
 * The primary button of a check-in wizard step.
 *
 * @property [text] – Button text.
 * @property [onClickLabel] – Label of the click action for accessibility services.
 * @property [enabled] – Whether the button can be pressed.
 * @property [contentDescription] – Read instead of the text when given, e.g. why the button is
 * disabled.
 */
data class ButtonConfiguration(
    val text: DisplayText,
    val onClickLabel: String? = null,
    val enabled: Boolean = true,
    val contentDescription: String? = null,
    val onClick: () -> Unit = {},
)
