/*
 * Supplies the default padding and color for Ribbon's parameters.
 */
package ribbon

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import dimens.AppDimens

object RibbonDefaults {

    /**
     * Horizontal 16, vertical 12.
     */
    val ContentPadding: PaddingValues = PaddingValues(AppDimens.dp(16), AppDimens.dp(12))

    val BackgroundColor: Color
        /**
         * Composable because it reads the current theme.
         */
        @Composable get() = MaterialTheme.colors.secondary
}
