/*
 * Holds one button's display data: a style type, a label and an action, plus optional leading and
 * trailing icons and a name that default to null.
 */
package home.model

import actions.Action
import app.resources4.Icon2
import ui.displaytext.DisplayText

data class ButtonModel(

    val type: ButtonType,
    val label: DisplayText,
    val action: Action,
    val leadingIcon: Icon2? = null,
    val trailingIcon: Icon2? = null,
    val name: String? = null,

    ) {
    enum class ButtonType {
        PrimarySystem,
        SecondarySystem,
        PrimaryBooking,
        SecondaryBooking,
        Tertiary,
        TertiaryCompact,
    }
}
