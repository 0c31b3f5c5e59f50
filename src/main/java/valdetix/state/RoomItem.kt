/*
 * Holds one room's display text, form state and occupancy limits, with and without an extra bed.
 */
package valdetix.state

import chi.mobile.feature.valdetix.ui.PeltaNorFormState
import ui.displaytext.DisplayText

data class RoomItem(
    val roomCode: String,
    val roomTitle: DisplayText,
    val formState: PeltaNorFormState,
    val maxOccupancy: Int,
    val maxOccupancyWithExtraBed: Int,
    val occupancyBreakdown: DisplayText,
)
