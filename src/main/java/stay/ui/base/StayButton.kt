/*
 * Holds one card button's icon, label and the StayAction sent through resolveAction when it is
 * tapped.
 */
package stay.ui.base

import app.stay.booking.StayAction
import dev.icerock.moko.resources.ImageResource as IconResource
import ui.displaytext.DisplayText

data class StayButton(
    val icon: IconResource,
    val label: DisplayText,
    val action: StayAction
)
