/*
 * Immutable value tying an Icon2 and a DisplayText label to an Action; as a data class, it
 * compares by all three fields.
 */
package app.property.model

import actions.Action
import app.resources4.Icon2
import ui.displaytext.DisplayText

data class PropertyDetailsShortcut(
    val icon: Icon2,
    val label: DisplayText,
    val action: Action
)
