/*
 * Holds one section: a required title, an optional message and alert, and its cards.
 */
package landevo.model

import androidx.compose.runtime.Immutable
import ui.displaytext.DisplayText

@Immutable
data class LandeVoSection(
    val title: DisplayText,
    val message: DisplayText?,
    val alert: DisplayText?,
    val cards: List<LandeVoCard>,
)
