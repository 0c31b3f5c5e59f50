package chi.feature.confirmation.main.vm

import ui.displaytext.DisplayText

/**
 * User-friendly representation of policies and alerts.
 */
data class PoliciesAndAlertsModel(
    val guaranteeMessage: DisplayText?,
    val runOfHouseMessage: DisplayText?,
    val hotelAlerts: DisplayText?
)
