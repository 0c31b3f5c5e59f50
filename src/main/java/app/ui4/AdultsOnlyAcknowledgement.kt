package app.ui4

import androidx.compose.runtime.Immutable
import ui.displaytext.DisplayText

/**
 * The notice an adults-only hotel shows before booking, and whether the guest has accepted it;
 * booking stays disabled until [accepted].
 */
@Immutable
data class AdultsOnlyAcknowledgement(
    val message: DisplayText,
    val accepted: Boolean,
)
