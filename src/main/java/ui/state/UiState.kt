/*
 * Three screen states: Content holds maximum occupancy, action text and amenity–text pairs for
 * extra beds, while Loading and Error hold no data.
 */
package ui.state

import hotel.domain.AmenityType
import kotlin.Pair as Pair2
import ui.displaytext.DisplayText

internal sealed interface UiState {
    data class Content(
        val maxOccupancy: Int,
        val actionText: DisplayText,
        val extraBedDetails: List<Pair2<AmenityType, DisplayText>>
    ) : UiState

    data object Loading : UiState
    data object Error : UiState
}
