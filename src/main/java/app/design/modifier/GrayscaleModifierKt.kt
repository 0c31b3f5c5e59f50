/*
 * Renders a node's content in grayscale. A paint with a zero-saturation color-matrix filter is
 * built once per call of grayscale(). The cached draw step then draws the content into an
 * offscreen layer that is composited through that paint.
 */
package app.design.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

fun Modifier.grayscale(): Modifier {
  val paint =
    Paint().apply {
      val colorMatrix = ColorMatrix()
      // Saturation 0 maps each color to its luminance and leaves alpha unchanged.
      colorMatrix.setToSaturation(0f)
      val colorFilter = ColorFilter.colorMatrix(colorMatrix)
      this.colorFilter = colorFilter
    }
  return this.drawWithCache { drawGrayscale(paint) }
}

private fun CacheDrawScope.drawGrayscale(paint: Paint): DrawResult {
  val brush = Rect(Offset.Zero, size)
  return onDrawWithContent { drawGrayscaleContent(brush, paint) }
}

private fun ContentDrawScope.drawGrayscaleContent(
  brush: Rect,
  paint: Paint,
) {
  val canvas = drawContext.canvas
  // Everything drawn until restore is composited through the paint's filter. The layer bounds come
  // from the node size cached by drawWithCache.
  canvas.saveLayer(brush, paint)
  drawContent()
  canvas.restore()
}
