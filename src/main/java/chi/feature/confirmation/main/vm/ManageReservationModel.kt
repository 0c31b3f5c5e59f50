package chi.feature.confirmation.main.vm

import feature.common.ui.ButtonConfiguration
import ui.displaytext.DisplayText

/**
 * User-friendly representation of manage reservation information.
 */
data class ManageReservationModel(
    val message: DisplayText,
    val actions: List<ButtonConfiguration>
)
