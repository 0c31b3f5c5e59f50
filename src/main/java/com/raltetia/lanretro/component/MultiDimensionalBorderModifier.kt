/*
 * Draws a border whose four sides can each have their own stroke width, with rounded corners and
 * an optional dashed pattern. invoke converts the widths and corner radius from Dp to pixels with
 * the current LocalDensity. It then chains onto the incoming modifier a drawWithCache block that
 * paints the content first and then, clockwise from the top, a straight edge followed by a quarter
 * arc for each side. The pixel values are captured when invoke runs, so a density change takes
 * effect only when invoke is called again.
 */
package com.raltetia.lanretro.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.creative.BorderStyle
import kotlin.jvm.internal.Lambda
import kotlin.math.min

/**
 * sizes holds the per-side widths in Dp units, in the order top, right, bottom, left; it needs at
 * least four entries, because the draw block reads indexes 0 to 3 and throws on a shorter list,
 * and entries past the fourth are ignored.
 */
internal class MultiDimensionalBorderModifier(
    private val sizes: List<Float>,
    private val borderStyle: BorderStyle,
    private val cornerRadius: Dp,
    private val color: Color
) : Lambda<Modifier>(3), (Modifier, Composer, Int) -> Modifier {
    @OptIn(InternalComposeApi::class)
    override operator fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        // Opens a replaceable group that the matching endReplaceableGroup below closes; any early
        // return added between them would leave the group unbalanced.
        composer.startReplaceableGroup(2015897671)
        if (isTraceInProgress()) {
            traceEventStart(2015897671, changed, -1, "com.raltetia.lanretro.component.ModifierFactory.multiDimensionalBorder.<anonymous> (ModifierFactory.kt:682)")
        }
        val density = composer.consume(LocalDensity)
        // Wraps each raw Float as Dp before converting, so at density 2 an entry of 2f becomes 4
        // px; this local list shadows the field, and the draw lambda captures this pixel copy.
        val sizes = this.sizes.map { with(density) { Dp(it).toPx() } }
        val cornerRadius = with(density) { this@MultiDimensionalBorderModifier.cornerRadius.toPx() }
        // Only BorderStyle.Dashed gets a path effect, 10 px dashes separated by 10 px gaps
        // starting at phase 0; every other style draws solid strokes, since a null path effect
        // applies no pattern.
        val pathEffect = when (borderStyle) {
            BorderStyle.Dashed -> PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
            else -> null
        }
        val result = modifier.then(
            Modifier.drawWithCache {
                onDrawWithContent {
                    // Content is drawn first so that the border lines and arcs paint over it
                    // rather than under it.
                    drawContent()
                    val width = size.width
                    val height = size.height
                    // Each straight edge is inset by half its own stroke width because strokes are
                    // centred on their path, which keeps the outer edge of the stroke on the
                    // bounds being drawn.
                    val top = sizes[0]
                    val right = sizes[1]
                    val bottom = sizes[2]
                    // Example: width 100 px, cornerRadius 8 px, top 2, right 4 and left 2 give a
                    // top edge from x 9 to x 90 at y 1, and the top-right arc's 16 by 16 box
                    // starts at x 82. A side of 0 or less draws its edge in Color.a.g() instead of
                    // color. Every arc uses color and is stroked at the smaller width of its two
                    // neighbouring sides. Angles run clockwise from three o'clock, so 270 to 360
                    // is the top-right quarter.
                    val left = sizes[3]
                    // Top line
                    drawLine(
                        color = if (top > 0) color else Color.a.g(),
                        start = Offset(
                            x = cornerRadius + (left / 2),
                            y = top / 2
                        ),
                        end = Offset(
                            x = width - cornerRadius - (right / 2),
                            y = top / 2
                        ),
                        strokeWidth = top,
                        pathEffect = pathEffect
                    )
                    // Top right corner
                    drawArc(
                        color = color,
                        startAngle = 270f,
                        sweepAngle = 90f,
                        useCenter = false,
                        topLeft = Offset(
                            x = width - cornerRadius * 2 - (right / 2),
                            y = top / 2
                        ),
                        size = Size(
                            width = cornerRadius * 2,
                            height = cornerRadius * 2
                        ),
                        style = Stroke(
                            width = min(top, right),
                            pathEffect = pathEffect
                        )
                    )
                    // Right line
                    drawLine(
                        color = if (right > 0) color else Color.a.g(),
                        start = Offset(
                            x = width - (right / 2),
                            y = cornerRadius
                        ),
                        end = Offset(
                            x = width - (right / 2),
                            y = height - cornerRadius
                        ),
                        strokeWidth = right,
                        pathEffect = pathEffect
                    )
                    // Bottom right corner
                    drawArc(
                        color = color,
                        startAngle = 0f,
                        sweepAngle = 90f,
                        useCenter = false,
                        topLeft = Offset(
                            x = width - cornerRadius * 2 - (right / 2),
                            y = height - cornerRadius * 2 - (bottom / 2)
                        ),
                        size = Size(
                            width = cornerRadius * 2,
                            height = cornerRadius * 2
                        ),
                        style = Stroke(
                            width = min(right, bottom),
                            pathEffect = pathEffect
                        )
                    )
                    // Bottom line
                    drawLine(
                        color = if (bottom > 0) color else Color.a.g(),
                        start = Offset(
                            x = width - (right / 2) - cornerRadius,
                            y = height - (bottom / 2)
                        ),
                        end = Offset(
                            x = cornerRadius + (left / 2),
                            y = height - (bottom / 2)
                        ),
                        strokeWidth = bottom,
                        pathEffect = pathEffect
                    )
                    // Bottom left corner
                    drawArc(
                        color = color,
                        startAngle = 90f,
                        sweepAngle = 90f,
                        useCenter = false,
                        topLeft = Offset(
                            x = (left / 2),
                            y = height - cornerRadius * 2 - (bottom / 2)
                        ),
                        size = Size(
                            width = cornerRadius * 2,
                            height = cornerRadius * 2
                        ),
                        style = Stroke(
                            width = min(bottom, left),
                            pathEffect = pathEffect
                        )
                    )
                    // Left line
                    drawLine(
                        color = if (left > 0) color else Color.a.g(),
                        start = Offset(
                            x = (left / 2),
                            y = height - cornerRadius
                        ),
                        end = Offset(
                            x = (left / 2),
                            y = cornerRadius
                        ),
                        strokeWidth = left,
                        pathEffect = pathEffect
                    )
                    // Top left corner
                    drawArc(
                        color = color,
                        startAngle = 180f,
                        sweepAngle = 90f,
                        useCenter = false,
                        topLeft = Offset(
                            x = (left / 2),
                            y = top / 2
                        ),
                        size = Size(
                            width = cornerRadius * 2,
                            height = cornerRadius * 2
                        ),
                        style = Stroke(
                            width = min(left, top),
                            pathEffect = pathEffect
                        )
                    )
                }
            }
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        // Returns the incoming modifier with the border appended after it, so layout modifiers
        // earlier in the chain, such as padding, decide the size it draws in.
        return result
    }
}
