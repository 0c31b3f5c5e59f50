/*
 * Holds padding and shape defaults for text buttons, chosen by MenuSize. Large and Small share the
 * regular padding and regular shape, while Compact gets tighter padding and the compact shape. A
 * second contentPadding overload builds custom padding, and any side left unset falls back to the
 * regular padding.
 */
package chi.mobile.design

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import dimens.AppDimens
import ia.ChoiceTheme

object ChoiceTextButtonDefaults {
    /**
     * Small maps to the regular padding and the regular shape.
     */
    val defaultSize: MenuSize = MenuSize.Small
    val verticalPadding: Dp = AppDimens.dp(12f)
    val horizontalPadding: Dp = AppDimens.dp(12f)
    val compactVerticalPadding: Dp = AppDimens.dp(4f)
    val compactHorizontalPadding: Dp = AppDimens.dp(8f)

    /**
     * Used for both Large and Small.
     */
    private val defaultContentPadding: PaddingValues = PaddingValues(
        start = horizontalPadding,
        top = verticalPadding,
        end = horizontalPadding,
        bottom = verticalPadding
    )

    /**
     * For example, start and end use AppDimens.dp(8f) and top and bottom use AppDimens.dp(4f).
     */
    private val compactContentPadding: PaddingValues = PaddingValues(
        start = compactHorizontalPadding,
        top = compactVerticalPadding,
        end = compactHorizontalPadding,
        bottom = compactVerticalPadding
    )

    @Composable
    fun contentPadding(size: MenuSize): PaddingValues {
        // There is no else branch, so this when must cover every MenuSize value. A new size
        // therefore needs a branch here and in shape.
        return when (size) {
            MenuSize.Large,
            MenuSize.Small -> defaultContentPadding

            MenuSize.Compact -> compactContentPadding
        }
    }

    /**
     * Each default reads defaultContentPadding. Start is resolved against the current layout
     * direction, which is why this overload must run in composition.
     */
    @Composable
    fun contentPadding(
        top: Dp = defaultContentPadding.calculateTopPadding(),
        start: Dp = defaultContentPadding.calculateStartPadding(LocalLayoutDirection.current),
        end: Dp = defaultContentPadding.calculateStartPadding(LocalLayoutDirection.current),
        bottom: Dp = defaultContentPadding.calculateBottomPadding()
    ): PaddingValues {
        return PaddingValues(
            start = start,
            top = top,
            end = end,
            bottom = bottom
        )
    }

    @Composable
    fun shape(size: MenuSize): Shape {
        // Large and Small both resolve to the regular shape from the current theme.
        return when (size) {
            MenuSize.Large -> ChoiceTheme.shapes.regular
            MenuSize.Small -> ChoiceTheme.shapes.regular
            MenuSize.Compact -> ChoiceTheme.shapes.compact
        }
    }
}
