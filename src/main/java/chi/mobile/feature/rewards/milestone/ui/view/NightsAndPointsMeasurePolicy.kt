/*
 * Lays out exactly three children by position, choosing a single row when their widths fit and a
 * two-row stack otherwise.
 */
package chi.mobile.feature.rewards.milestone.ui.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

// Places nights, divider and points in a row; if the row is too wide, stacks nights above points and leaves the divider out.
internal object NightsAndPointsMeasurePolicy : MeasurePolicy {
    /**
     * Children are laid end to end from x = 0, each starting at the previous one's right edge, all
     * aligned to the top.
     */
    private fun Placeable.PlacementScope.placeInRow(left: Placeable, middle: Placeable, right: Placeable) {
        left.placeRelative(0, 0)
        middle.placeRelative(left.width, 0)
        right.placeRelative(left.width + middle.width, 0)
    }

    private fun Placeable.PlacementScope.placeInColumn(left: Placeable, right: Placeable, gapPx: Int) {
        left.placeRelative(0, 0)
        right.placeRelative(0, left.height + gapPx)
    }

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // The outer blocks each get the full incoming constraints, so either may claim the whole
        // max width by itself.
        val left = measurables[0].measure(constraints)
        val right = measurables[2].measure(constraints)
        val maxH = Math.max(left.height, right.height)
        // The divider is forced to the taller block's height; heights 40 and 56 give a 56 px
        // divider.
        val middle = measurables[1].measure(constraints.copy(minHeight = maxH, maxHeight = maxH))
        val totalW = left.width + middle.width + right.width
        // Example: widths 120 + 33 + 150 = 303 fit in 320 and give a 303-wide row, but in 280 they
        // fall back to the stack. An unbounded max width always takes the row.
        if (totalW <= constraints.maxWidth) {
            return layout(totalW, Math.max(left.height, right.height)) {
                placeInRow(left, middle, right)
            }
        }
        // The stacked gap is a fixed 8 dp, turned into pixels at the current density.
        val gapPx = 8.dp.roundToPx()
        // The stack is as wide as the wider block and as tall as both heights plus the gap, e.g.
        // 40 + 8 + 56 at density 1.
        return layout(Math.max(left.width, right.width), left.height + gapPx + right.height) {
            placeInColumn(left, right, gapPx)
        }
    }
}
