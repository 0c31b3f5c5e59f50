/*
 * Builds a Compose outline as a closed path traced clockwise from the top-left corner. The notch
 * depth is converted from dp to pixels with the density passed in at outline time.
 */
package chi.mobile.feature.rewards.info.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

// Rectangle whose bottom edge rises to a point 16dp above the bottom at the horizontal centre.
internal class NotchedBottomShape : Shape {
  override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
    val path =
        Path().apply {
          moveTo(0f, 0f)
          lineTo(size.width, 0f)
          lineTo(size.width, size.height)
          // At height 100px and density 2, 16dp becomes 32px, so the apex sits at y=68. A height
          // below 32px puts the apex above the top edge.
          lineTo(size.width * 0.5f, size.height - with(density) { 16.dp.toPx() })
          lineTo(0f, size.height)
          close()
        }
    return Outline.Generic(path)
  }
}
