/*
 * Display data for one customer support row: icons on both sides, two texts and the Action it
 * triggers.
 */
package customersupport

import actions.Action
import app.resources4.Icon2 as Icon
import ui.displaytext.DisplayText

data class CustomerSupportItemModel(
    val leadingIcon: Icon,
    val headlineText: ui.displaytext.DisplayText,
    val supportingText: ui.displaytext.DisplayText,
    val trailingIcon: Icon,
    val action: Action
)
