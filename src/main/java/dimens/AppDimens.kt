package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Dimensions of the design system in density-independent pixels, so a size reads the same on
 * every screen density.
 */
object AppDimens {
    fun dp(value: Int): Dp = value.dp

    fun dp(value: Float): Dp = value.dp

    /**
     * A spacing step: the gap between elements, as dp.
     */
    fun spacing(value: Int): Dp = value.dp
}
