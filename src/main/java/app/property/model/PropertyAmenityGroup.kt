/*
 * Immutable value pairing an Icon2 with a DisplayText description; being a data class, it compares
 * by both fields.
 */
package app.property.model

import app.resources4.Icon2
import ui.displaytext.DisplayText

data class PropertyAmenityGroup(
    val icon: Icon2,
    val description: DisplayText
)
