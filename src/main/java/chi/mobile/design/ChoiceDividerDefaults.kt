/*
 * Supplies default divider thickness and padding, computed once through AppDimens, along with
 * theme-driven divider colours.
 */
package chi.mobile.design

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.theme.DividerColors
import dimens.AppDimens
import ia.ChoiceTheme

object ChoiceDividerDefaults {
    val thickness: Dp = AppDimens.dp(1f)
    val padding: Dp = AppDimens.dp(8f)

    /**
     * Reads the current ChoiceTheme on each call, so it only works inside composition.
     */
    @Composable
    fun colors(): DividerColors {
        return DividerColors(
            primary = ChoiceTheme.colorScheme.divider.primary,
            secondary = ChoiceTheme.colorScheme.divider.secondary
        )
    }
}
