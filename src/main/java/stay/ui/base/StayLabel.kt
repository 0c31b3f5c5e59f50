/*
 * Describes one card row, whose optional action (null by default) makes the row tappable.
 */
package stay.ui.base

import app.stay.booking.StayAction
import dev.icerock.moko.resources.ImageResource as IconResource
import ui.displaytext.DisplayText

data class StayLabel(
    val icon: IconResource,
    val title: DisplayText,
    val subtitle: DisplayText?,
    val action: StayAction? = null
)
