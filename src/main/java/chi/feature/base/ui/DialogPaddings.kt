/*
 * Provides one shared PaddingValues for dialog content: 16 dp at start and end, and 8 dp at top
 * and bottom.
 */
package chi.feature.base.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object DialogPaddings {
    private val horizontalPadding = 16.dp
    private val verticalPadding = 8.dp

    val contentPadding = PaddingValues(
        start = horizontalPadding,
        top = verticalPadding,
        end = horizontalPadding,
        bottom = verticalPadding,
    )
}
