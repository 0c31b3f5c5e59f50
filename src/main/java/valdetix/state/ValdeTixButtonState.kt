/*
 * Button state that by default is disabled, has an empty label and uses the FetchRates action.
 */
package valdetix.state

import ui.displaytext.DisplayText

data class ValdeTixButtonState(
    val enabled: Boolean = false,
    val label: DisplayText = DisplayText.empty(),
    val action: ValdeTixAction = ValdeTixAction.FetchRates,
)
