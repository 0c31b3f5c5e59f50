/*
 * Compose shape that draws an arch with rounded top corners, which can be wider and taller than
 * the layout bounds it is given.
 */
package chi.mobile.feature.home.base.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max

internal object OverflowRoundRectShape : Shape {
    /**
     * 圆角矩形。左右各向外延伸 <宽度>*0.75f，高度至少为 <宽度>*1.5f，
     * 上方两角半径为 <宽度>*1.5f，下方两角为直角。
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // 生成圆角矩形路径
        val w = size.width
        val h = size.height
        val topRadius = CornerRadius(w * 1.5f, w * 1.5f)
        // For width 100 and height 80, the rect runs from left -75 to right 175 and from top 0 to
        // bottom max(80, 150) = 150, so it spills past the bounds on both sides and below.
        val rect = RoundRect(
            0f - w * 0.75f,
            0f,
            w + w * 0.75f,
            max(h, w * 1.5f),
            topRadius,
            topRadius,
            CornerRadius.Zero,
            CornerRadius.Zero,
        )
        return Outline.Rounded(rect)
    }
}
