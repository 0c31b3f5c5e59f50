/*
 * Lays out a date range as one row of three parts. It reads intrinsic widths to decide whether the
 * start column, badge and end column fit. It then measures the two date slots at equal fixed
 * widths and measures either the badge (slot 2) or the fallback slot (3) at its own intrinsic
 * width. The three placeables are placed left to right, each centred vertically. The layout always
 * takes the full maximum width and the height of the tallest placeable.
 */
package chi.mobile.ui.dates

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import layoutmath.adjustSideWidth
import kotlin.math.max

internal object DateRangeLayoutPolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // The wider date's intrinsic width, passed through adjustSideWidth, stands for both sides;
        // it only feeds the fit test below and is not used for measuring.
        val startWidth =
            adjustSideWidth(
                max(
                    measurables[0].maxIntrinsicWidth(constraints.maxHeight),
                    measurables[1].maxIntrinsicWidth(constraints.maxHeight),
                ),
            )

        val textWidth = measurables[2].maxIntrinsicWidth(constraints.maxHeight)
        val horizontalTextWidth = measurables[3].maxIntrinsicWidth(constraints.maxHeight)

        // Example: side 120 and badge 80 give 320, so with maxWidth 300 the fallback slot is
        // chosen.
        val compactWidth = startWidth + textWidth + startWidth
        val shouldStack = compactWidth > constraints.maxWidth

        // Choose layout and measure
        val layoutMeasurables: List<Placeable> =
            if (!shouldStack) {
                // Each date gets exactly half of what the badge leaves, which centres the badge:
                // maxWidth 360 and badge 80 give 140 per side, placed at x 0, 140 and 220; an odd
                // remainder leaves one pixel unused at the right.
                val textStartX = (constraints.maxWidth - textWidth) / 2
                // Constraints(min, max) fixes only the width here; date height stays unbounded.
                val horizontalConstraints = Constraints(textStartX, textStartX)

                // Array positions 0, 1, 2 are the placement order start, badge, end, not slot
                // order; all three are set, so filterNotNull only narrows the type.
                arrayOfNulls<Placeable>(3)
                    .apply {
                        val startDateMeasured =
                            measurables[0].measure(horizontalConstraints).apply {
                                set(0, this)
                            }

                        val endDateMeasured =
                            measurables[1].measure(horizontalConstraints)

                        // The badge's height is capped at the taller date so it cannot make the
                        // row taller than the dates.
                        val textMeasured =
                            measurables[2].measure(
                                Constraints(
                                    minWidth = textWidth,
                                    maxWidth = textWidth,
                                    minHeight = 0,
                                    maxHeight = max(startDateMeasured.height, endDateMeasured.height),
                                ),
                            )

                        set(1, textMeasured)
                        set(2, endDateMeasured)
                    }.filterNotNull()
            } else {
                // With the empty Spacer from ChoiceDateRange, horizontalTextWidth is 0 and each
                // date takes half the row: maxWidth 300 gives 150 each.
                val textStartX = (constraints.maxWidth - horizontalTextWidth) / 2
                val horizontalConstraints = Constraints(textStartX, textStartX)

                arrayOfNulls<Placeable>(3)
                    .apply {
                        val startDateMeasured =
                            measurables[0].measure(horizontalConstraints).apply {
                                set(0, this)
                            }

                        val endDateMeasured =
                            measurables[1].measure(horizontalConstraints)

                        // Limit the text's height to the taller of the two dates
                        val textMeasured =
                            measurables[3].measure(
                                Constraints(
                                    minWidth = horizontalTextWidth,
                                    maxWidth = horizontalTextWidth,
                                    minHeight = 0,
                                    maxHeight = max(startDateMeasured.height, endDateMeasured.height),
                                ),
                            )

                        set(1, textMeasured)
                        set(2, endDateMeasured)
                    }.filterNotNull()
            }
        // Row height follows the tallest placeable; shorter ones are centred, so heights 60 and 40
        // put the shorter one at y 10.
        val height = layoutMeasurables.maxOf { it.height }
        return layout(constraints.maxWidth, height) {
            // xPos accumulates measured widths so each part starts where the previous one ends.
            var xPos = 0
            layoutMeasurables.forEach {
                val positionY = (height - it.height) / 2
                it.place(xPos, positionY)
                xPos += it.width
            }
        }
    }
}
