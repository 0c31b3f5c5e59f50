/*
 * Describes one tab as its icon, label text and the composable drawn as its content.
 */
package chi.mobile.feature.search.filter.main.ui

import androidx.compose.runtime.Composable
import ui.displaytext.DisplayText
import app.resources4.Icon2

internal data class TabSpec(
    val icon: Icon2,
    val label: DisplayText,
    val content: @Composable () -> Unit,
)
