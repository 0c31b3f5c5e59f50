/*
 * Holds the two content padding presets for choice tabs: a regular one with 16.dp on every side,
 * and a compact one with 8.dp horizontally and 10.dp vertically.
 */
package chi.mobile.design

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Internal, so these presets can only be read from inside this module.
 */
internal object ChoiceTabDefaults {
    private val HORIZONTAL_PADDING = 16.dp
    private val VERTICAL_PADDING = 16.dp
    private val SMALL_HORIZONTAL_PADDING = 8.dp
    private val SMALL_VERTICAL_PADDING = 10.dp

    /**
     * Default content padding.
     */
    val contentPadding: PaddingValues =
        PaddingValues(
            horizontal = HORIZONTAL_PADDING,
            vertical = VERTICAL_PADDING,
        )

    /**
     * Smaller default content padding.
     */
    val smallContentPadding: PaddingValues =
        PaddingValues(
            horizontal = SMALL_HORIZONTAL_PADDING,
            vertical = SMALL_VERTICAL_PADDING,
        )
}
