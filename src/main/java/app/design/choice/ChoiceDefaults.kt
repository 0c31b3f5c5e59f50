/*
 * Every constant is built from a float through AppDimens.dp.
 */
package app.design.choice

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import dimens.AppDimens

/**
 * Default dimensions and shape for choice components.
 */
object ChoiceDefaults {
    val gap: Dp = AppDimens.dp(6f)

    val height: Dp = AppDimens.dp(44f)
    /**
     * CircleShape rounds corners at 50 percent, so a 44 dp tall choice gets fully round ends.
     */
    val shape: RoundedCornerShape = CircleShape

    val spacingStart = AppDimens.dp(4f)
    val spacingEnd = AppDimens.dp(4f)
    val spacingTop = AppDimens.dp(4f)
}
