/*
 * Draws a rounded shimmer placeholder that fills whatever size its caller gives it. The box
 * measures itself through onSizeChanged and stores that size in state. The width sets the range of
 * an endlessly reversing offset animation, and the offset positions a horizontal gradient brush
 * painted on a Spacer behind the content.
 */
package home.hotels.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

@Composable
fun RateLoadingIndicator(
    modifier: Modifier = Modifier
) {
    // Starts at zero, so the first animation range is 0 to 0 and the shimmer stays still until the
    // first measurement recomposes with the real width.
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }

    // Shimmer sweeps from one width left of the box to one width right of it and back
    val infiniteTransition = rememberInfiniteTransition()
    val startOffsetX by infiniteTransition.animateFloat(
        initialValue = -1 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(2500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    val gradientColums = listOf(
        Color.Black.copy(alpha = 0.1f),
        Color.Black.copy(alpha = 0.3f),
        Color.Black.copy(alpha = 0.1f),
    )

    // The bright band is half the box wide and centred on startOffsetX. For a 200 px box the
    // offset runs from -200 to 400, so the band spans -250 to -150 at one end and 350 to 450 at
    // the other, fully past both edges.
    val brush = Brush.linearGradient(
        colors = gradientColums,
        start = Offset(startOffsetX - size.width / 4f, 0f),
        end = Offset(startOffsetX + size.width / 4f, 0f)
    )

    Box(
        modifier
            .then(Modifier.onSizeChanged { size = it }),
        contentAlignment = Alignment.Center
    ) {
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(brush = brush, shape = RoundedCornerShape(8.dp))
        )
    }
}
