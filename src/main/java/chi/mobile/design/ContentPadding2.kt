package chi.mobile.design

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ContentPadding2 {

    private val DefaultHorizontalPadding = 16.dp
    private val DefaultVerticalPadding = 8.dp

    /**
     * Defaults are 16.dp horizontal and 8.dp vertical; either can be overridden alone by
     * named argument.
     */
    fun paddingValues(
        horizontal: Dp = DefaultHorizontalPadding,
        vertical: Dp = DefaultVerticalPadding
    ): PaddingValues = PaddingValues(horizontal, vertical)
}
