/*
 * Pairs a tab's display label with composable content taking an Int.
 */
package chi.mobile.feature.stays.ui.main.screen

import androidx.compose.runtime.Composable
import ui.displaytext.DisplayText

internal data class StayTab(
    val label: DisplayText,
    val content: @Composable (Int) -> Unit
)
