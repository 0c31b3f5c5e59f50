/*
 * Holds the title and message pair shown as details for one rate.
 */
package landevo.model

import androidx.compose.runtime.Immutable
import ui.displaytext.DisplayText

@Immutable
data class RateDetails(
    val title: DisplayText,
    val message: DisplayText,
)
