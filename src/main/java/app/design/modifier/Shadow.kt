/*
 * Groups a shadow's color, blur, spread, offset and inset flag into one value, defaulting to an
 * unspecified color, zero sizes and no inset.
 */
package app.design.modifier

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

data class Shadow(
    val color: Color = Color.Unspecified,
    val blurRadius: Dp = 0.dp,
    val spreadRadius: Dp = 0.dp,
    val offset: DpOffset = DpOffset.Zero,
    val inset: Boolean = false
) {
    companion object {
        /**
         * Each call returns a new instance with a 9 dp blur and no spread, offset or inset.
         */
        fun defaultShadow() = Shadow(
            color = Color(0x1E272333),
            blurRadius = 9.dp,
            spreadRadius = 0.dp,
            offset = DpOffset(0.dp, 0.dp),
            inset = false
        )
    }
}
