/*
 * Immutable value holding the icons, two texts, action and optional name of one profile menu
 * entry.
 */
package chi.mobile.feature.rewards.profile

import actions.Action
import ui.displaytext.DisplayText
import app.resources4.Icon2

data class Item(
    val leadingIcon: Icon2,
    val headlineContent: DisplayText,
    val supportingContent: DisplayText,
    val trailingIcon: Icon2,
    val action: Action,
    val name: String?
)
