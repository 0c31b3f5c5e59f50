package customersupport

import actions.Action
import app.resources4.Icon2
import ui.displaytext.DisplayText

/**
 * Equality and copy cover all five fields, including the action.
 */
data class CustomerSupportItemModel(
    val leadingIcon: Icon2,
    val headlineText: ui.displaytext.DisplayText,
    val supportingText: ui.displaytext.DisplayText,
    val trailingIcon: Icon2,
    val action: Action
)
