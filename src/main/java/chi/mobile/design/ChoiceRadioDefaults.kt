package chi.mobile.design

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object ChoiceRadioDefaults {
    val minWidth = 72.dp
    /** The least height of a large section header: that of a three-line list row. */
    val largeMinHeight = 88.dp
    /**
     * Symmetric, so start and end padding match in both layout directions.
     */
    val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
}
