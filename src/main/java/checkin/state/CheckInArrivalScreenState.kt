package checkin.state

import kotlinx.datetime.LocalTime
import ui.displaytext.DisplayText

/**
 * Holds the overall state of the check-in arrival time screen.
 *
 * @property [standardCheckInTime] – Hotel's standard check-in time.
 * @property [isUnrestrictedCheckInTime] – Indicates if hotel allows for any check in time.
 * @property [selectedArrivalTime] – Currently selected arrival time, null if nothing was selected.
 * @property [availableArrivalTimes] – List of all arrival times guest can check in at.
 * @property [selectedArrivalTimeDisclaimer] – Disclaimer for currently selected arrival time.
 * @property [canProceed] – Indicates if clicking the Continue button is allowed.
 */
data class CheckInArrivalScreenState(
    val standardCheckInTime: LocalTime? = null,
    val isUnrestrictedCheckInTime: Boolean = false,
    val selectedArrivalTime: ArrivalTime? = null,
    val availableArrivalTimes: List<SlotGroup> = emptyList(),
    val selectedArrivalTimeDisclaimer: DisplayText = DisplayText.empty(),
    val canProceed: Boolean = false
)
