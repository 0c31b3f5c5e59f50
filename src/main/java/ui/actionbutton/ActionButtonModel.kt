/*
 * Immutable model of an action button: its style type, label and action, plus optional icons, name
 * and analytics value that default to null. The nested enum lists the styles, and withFallback
 * lets Default stand for "no style chosen".
 */
package ui.actionbutton

import actions.Action
import app.resources4.Icon2
import ui.displaytext.DisplayText

data class ActionButtonModel(
    val type: ActionButtonType,
    val label: DisplayText,
    val action: Action,
    val leadingIcon: Icon2? = null,
    val trailingIcon: Icon2? = null,
    val name: String? = null,
    val analyticsValue: String? = null,
) {

    enum class ActionButtonType {
        /**
         * Only this entry is replaced by withFallback. For example,
         * Tertiary.withFallback(PrimarySystem) stays Tertiary, while
         * Default.withFallback(PrimarySystem) becomes PrimarySystem.
         */
        Default,
        PrimarySystem,
        PrimarySystemSmall,
        SecondarySystem,
        SecondarySystemSmall,
        PrimaryBooking,
        PrimaryBookingSmall,
        SecondaryBooking,
        SecondaryBookingSmall,
        Tertiary,
        TertiarySmall,
        TertiaryCompact,
        TertiaryDestructive,
        TertiaryDestructiveSmall,
        TertiaryDestructiveCompact;

        /**
         * The current type, or if it's [Default], falls back to the provided [type].
         */
        fun withFallback(type: ActionButtonType): ActionButtonType =
            this.takeIf { it != Default } ?: type
    }
}
