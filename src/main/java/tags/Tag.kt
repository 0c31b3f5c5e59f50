/*
 * Immutable data for one tag chip: its label, optional icon, sort priority, and colors that
 * default to the primary ones.
 */
package tags

import app.banner.model.ImageSource
import chi.mobile.design.ButtonColorsFactory
import chi.mobile.design.TagColors
import ui.displaytext.DisplayText

data class Tag(
    val label: DisplayText,
    val icon: ImageSource? = null,
    val priorityValue: Int,
    val colors: TagColors = ButtonColorsFactory.primaryColors()
)
