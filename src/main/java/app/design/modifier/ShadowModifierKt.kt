/*
 * Draws outer and inset shadows for a shape, then optionally clips the node to it. The cached draw
 * step splits the shadows by their inset flag so outer ones sit under the content and inset ones
 * over it. Each shadow is validated, and its spread grows or shrinks the shape's outline. That
 * outline is drawn with a paint carrying the blur from setShadow. Inset shadows are additionally
 * clipped to the shape and drawn through a layer that inverts alpha.
 */
package app.design.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.DpOffset

fun Modifier.applyShadows(
  shadows: Array<Shadow>,
  shape: Shape = RectangleShape,
  clip: Boolean = true,
): Modifier {
  // The clip is chained after the draw step, so it limits the content drawn by drawContent but not
  // the outer shadows drawn around it.
  val shadowedModifier = this.drawWithCache { drawShadowsWithCache(shadows, shape) }
  return if (clip) {
    shadowedModifier.clip(shape)
  } else {
    shadowedModifier
  }
}

private fun CacheDrawScope.drawShadowsWithCache(shadows: Array<Shadow>, shape: Shape): DrawResult {
  return onDrawWithContent { drawShadows(shadows, shape) }
}

// Outer shadows are drawn below the content, inset shadows on top of it.
private fun ContentDrawScope.drawShadows(shadows: Array<Shadow>, shape: Shape) {
  val outerShadows = shadows.filterNot(Shadow::inset)
  val innerShadows = shadows.filter(Shadow::inset)
  outerShadows.forEach { shadow -> drawShadow(shape, shadow) }
  drawContent()
  innerShadows.forEach { shadow -> drawShadow(shape, shadow) }
}

private fun ContentDrawScope.drawShadow(
  shape: Shape,
  shadow: Shadow,
) {
  val color = shadow.color
  val blurRadius = shadow.blurRadius
  val spreadRadius = shadow.spreadRadius
  val offset = shadow.offset
  val inset = shadow.inset

  // Every field must be specified and the blur non-negative; otherwise require throws
  // IllegalArgumentException while drawing.
  require(color != Color.Unspecified) { "color must be specified." }
  require(!blurRadius.value.isNaN()) { "blurRadius must be specified." }
  require(blurRadius.value >= 0f) { "blurRadius can't be negative." }
  require(!spreadRadius.value.isNaN()) { "spreadRadius must be specified." }
  require(offset != DpOffset.Unspecified) { "offset must be specified." }

  val canvas = drawContext.canvas
  // Inset shadows negate the spread, so a positive spread shrinks the outline. For a 100×50 px
  // node with a 10 px inset spread, the drawn outline is 80×30 px.
  val scaledSpread = spreadRadius.toPx().let {
    if (inset) {
      -it
    } else {
      it
    }
  }

  val spreadProcessedOutline =
    if (scaledSpread == 0f) {
      shape.createOutline(size, layoutDirection, this)
    } else {
      shape.createOutline(
          Size(
              size.width + (scaledSpread * 2f),
              size.height + (scaledSpread * 2f),
          ),
          layoutDirection,
          this,
      )
    }

  // This outline is read only for inset shadows. It clips to the shape at the node's own size
  // while the shrunk spread outline is what gets drawn.
  val outline =
    if (inset) {
      if (scaledSpread == 0f) {
        spreadProcessedOutline
      } else {
        shape.createOutline(size, layoutDirection, this)
      }
    } else {
      spreadProcessedOutline
    }

  // This save pairs with the final restore. Inset shadows add a second level from saveLayer, which
  // must be restored first.
  canvas.save()

  if (inset) {
    canvas.clipToOutline(outline)
    val path = outline.bounds
    // Inverts the alpha of the layer so the shadow only shows inside the shape.
    val matrix = ColorMatrix(
        floatArrayOf(
            1f, 0f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f, 0f,
            0f, 0f, 1f, 0f, 0f,
            0f, 0f, 0f, -1f, color.alpha * 255f,
        )
    )
    val destintationInColorFilter = ColorFilter.colorMatrix(matrix)

    val maskPaint = Paint()
    maskPaint.colorFilter = destintationInColorFilter
    // The layer is bounded by the outline's bounding rectangle. What is drawn into it is
    // composited through the alpha-inverting filter on restore.
    canvas.saveLayer(path, maskPaint)
  }

  val dx = offset.x.toPx()
  val dy = offset.y.toPx()

  val paintWithShadow = Paint().apply {
    this.color = color
  }.apply {
    // The spread is subtracted from the offset. For an outer spread of 10 px and an offset of (4,
    // 4) px, the shadow is shifted by (-6, -6). An inset spread shifts it the other way.
    this.setShadow(
        radius = blurRadius.toPx(), offsetX = dx - scaledSpread, offsetY = dy - scaledSpread,
        color = color.toArgb()
    )
  }

  // The paint's own color fills the outline as well as casting the shadow.
  canvas.drawOutline(spreadProcessedOutline, paintWithShadow)
  if (inset) {
    canvas.restore()
  }
  canvas.restore()
}

/**
 * Clips the canvas to any of the three outline kinds. Rounded rectangles are first converted into
 * a path.
 */
fun Canvas.clipToOutline(
  outline: Outline,
  clipOp: ClipOp = ClipOp.Intersect,
) {
  when (outline) {
    is Outline.Generic -> clipPath(outline.path, clipOp)
    is Outline.Rectangle -> clipRect(outline.rect, clipOp)
    is Outline.Rounded -> clipPath(Path().also { path -> path.addRoundRect(outline.roundRect) }, clipOp)
  }
}
