/*
 * Provides a shape whose outline is a plain rectangle at full height and half the cell's width.
 * The range highlight draws it behind a range's first and last day, so the band begins or ends at
 * the cell's middle.
 */
package calendar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class HalfRoundedShape(
    private val clipStart: Boolean,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val w = size.width / 2

        // Covers one half of the cell; which half depends on the layout direction
        val offset =
            if (layoutDirection == LayoutDirection.Ltr) {
                if (clipStart) Offset(w, 0f) else Offset.Zero
            } else {
                if (clipStart) Offset.Zero else Offset(w, 0f)
            }

        return Outline.Rectangle(Rect(offset, Size(w, size.height)))
    }
}
