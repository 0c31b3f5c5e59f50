package landevo.model

import androidx.compose.runtime.Immutable
import chi.mobile.model.DateSpan2
import ui.displaytext.DisplayText

/**
 * Carries its own flashSaleDateSpan, separate from each option's flashSaleDateSpan.
 */
@Immutable
data class LandeVoCardModel(
    val title: DisplayText?,
    val options: List<RoomRateOptionModel>,
    val flashSaleDateSpan: DateSpan2?,
)
