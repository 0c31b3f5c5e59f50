/*
 * Holds item padding with the same values as ChoiceContentPadding: 16 dp at start and end and 8 dp
 * at top and bottom.
 */
package chi.feature.base.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * General content padding
 */
object ChoiceItemPadding {
    private val horizontalPadding = 16.dp
    private val verticalPadding = 8.dp

    val padding = PaddingValues(
        start = horizontalPadding,
        top = verticalPadding,
        end = horizontalPadding,
        bottom = verticalPadding
    )
}
