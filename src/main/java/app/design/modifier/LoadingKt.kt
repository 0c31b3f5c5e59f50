/*
 * Paints an animated shimmer in place of a composable while loading. The layout size, captured by
 * onSizeChanged, sets the range of an infinite linear animation. That animation slides a
 * horizontal gradient across the node, and the gradient fills the given shape's outline. The
 * transition and size state are remembered on every composition whatever enabled is, so the size
 * persists between toggles.
 */
package app.design.modifier

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

@Composable
fun Modifier.loadingIndicator(
  enabled: Boolean = false,
  shape: Shape = RoundedCornerShape(6.dp),
  colors: List<Color> = listOf(
      MaterialTheme.colorScheme.onSurface.copy(alpha = .0625f),
      MaterialTheme.colorScheme.onSurface.copy(alpha = .1f),
      MaterialTheme.colorScheme.onSurface.copy(alpha = .0625f),
  )
): Modifier {
  // This starts at zero, so until the first size report the animation runs over a zero range and
  // the gradient collapses to the origin.
  var layoutSize by remember { mutableStateOf(IntSize.Zero) }
  val infiniteTransition = rememberInfiniteTransition()

  val width = layoutSize.width
  // Sweeps the gradient from one width left of the layout to one width right of it and back.
  val xShimmer by infiniteTransition.animateFloat(
      initialValue = -width.toFloat(),
      targetValue = width.toFloat() + width,
      animationSpec = infiniteRepeatable(
          animation = tween(durationMillis = 2500, easing = LinearEasing),
          repeatMode = RepeatMode.Reverse,
      ),
  )

  // The gradient is 1.6 widths long and centred on xShimmer. With a width of 400 px it spans 640
  // px, and its centre travels from -400 to 800 and back.
  val gradient = Brush
      .linearGradient(
          colors = colors,
          start = Offset(xShimmer - (width / 1.25f), 0f),
          end = Offset(xShimmer + (width / 1.25f), 0f),
      )

  val layoutDirection = LocalLayoutDirection.current
  val density = LocalDensity.current

  // When disabled, the receiver is returned as is and no size or draw step is attached, so
  // layoutSize keeps its last value.
  return this.conditional(enabled) {
    this.onSizeChanged {
          layoutSize = it
        }.drawWithContent {
          if (enabled) {
            // The shape is filled at the measured size with the moving gradient. The content is
            // not drawn here, so the shimmer replaces it rather than overlaying it.
            drawOutline(
                shape.createOutline(layoutSize.toSize(), layoutDirection, density),
                gradient
            )
          } else {
            drawContent()
          }


          if (!enabled) {
            drawContent()
          }
        }
  }
}
