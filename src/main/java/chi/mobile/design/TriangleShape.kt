package chi.mobile.design

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A custom shape that draws a triangle with its vertex at the bottom center.
 */
class TriangleShape : Shape {
    /**
     * The path is rebuilt for every size. A zero width or height gives a flat, invisible outline.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path().apply {
            moveTo(0f, 0f) // Top-left
            lineTo(size.width, 0f) // Top-right
            lineTo(size.width / 2, size.height) // Bottom-center (vertex)
            // Adds the last edge from the vertex back to the top-left corner.
            close()
        }
        return Outline.Generic(path)
    }
}
