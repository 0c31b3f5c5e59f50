/*
 * Holds one card: an optional title, its room rate options, and an optional flash-sale span.
 */
package landevo.model

import androidx.compose.runtime.Immutable
import chi.mobile.model.DateSpan2
import ui.displaytext.DisplayText

@Immutable
data class LandeVoCard(
    val title: DisplayText?,
    val options: List<RoomRateOption>,
    val flashSaleDateSpan: DateSpan2?,
)
