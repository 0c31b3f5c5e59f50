/*
 * Draws a horizontally scrolling progress track: a row of round medallions joined by a grey bar
 * and green segments, with a text description under each step. ProgressTracker puts five content
 * groups into one custom Layout and sizes the descriptions so that the medallion centres fall
 * evenly along the bar. It places green segments only up to the last unlocked step. During
 * placement it records where the green fill ends, and an effect then scrolls once per steps list
 * so that point sits mid-viewport. Medallion and Description are the default slot contents, and
 * TrackSegment draws each green piece.
 */
package rewards.progress.ui

import app.action.LocalActionHandler
import actions.Action
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.text2.Text
import app.design.modifier.conditional
import app.design.modifier.horizontalScreenPadding
import app.design.modifier.semantics
import ui.displaytext.DisplayText
import resources.painterResource
import app.ui.theme.SwatchColors
import app.ui.theme.white as White
import vu.resolve
import theme.AppTheme
import kotlin.math.roundToInt

/**
 * The measure policy calls first() and last() on the descriptions and divides by steps.lastIndex,
 * so the layout expects at least two steps in track order.
 */
@Composable
fun <T> ProgressTracker(
    steps: List<T>,
    modifier: Modifier = Modifier,
    content: @Composable (index: Int, step: T) -> Unit = { _, step -> Medallion(step) },
    bottomContent: @Composable (index: Int, step: T) -> Unit = { index, step ->
        val position = when (index) {
            // Branches are tried in order, so with a single step index 0 yields First even though
            // it is also lastIndex.
            0                        -> StepPosition.First
            steps.lastIndex          -> StepPosition.Last
            else                   -> StepPosition.Middle
        }
        Description(position, step)
    },
) where T : Unlockable, T : ProgressStep {
    // Saved across recreation and reset to true only when a different steps list arrives, so the
    // automatic scroll happens once per list rather than on every relayout.
    var needsScrollToActiveStep by rememberSaveable(steps) { mutableStateOf(true) }
    // Index of the last unlocked step, or -1 when none is; derivedStateOf re-evaluates when
    // snapshot state read inside it changes, and remember(steps) starts over for a new list.
    val lastCompletedStepIndex by remember(steps) { derivedStateOf { steps.indexOfLast { it.isUnlocked() } } }
    val nextStepProgress by remember(steps) {
        // Progress of the step right after the last unlocked one. With nothing unlocked that is
        // step 0, and with everything unlocked getOrNull runs past the end and the value falls
        // back to 0. It is read as a percentage, so 50 means half a segment.
        derivedStateOf { steps.getOrNull(steps.indexOfLast { it.isUnlocked() } + 1)?.progress ?: 0 }
    }

    // Shared fill fraction for every segment whose next step is still locked; it starts at 0 and
    // is moved to nextStepProgress / 100 by the effect at the bottom.
    val segmentFillPercentages = remember(steps) { Animatable(0f) }
    val scrollState = rememberScrollState()
    // Written from the placement block with the pixel x where the green fill ends; a change
    // restarts the scroll effect below.
    var stepOffsetForScroll by remember { mutableIntStateOf(0) }

    Column(modifier = modifier) {
        // Layout with several content lambdas gives the measure policy one list of measurables per
        // lambda in this order, so measurables[0] through [4] below depend on it.
        Layout(
            // Note: Order matters for measurables
            contents = listOf<@Composable () -> Unit>(
                { // Medallions
                    steps.forEachIndexed { index, step ->
                        content(index, step)
                    }
                },
                { // Step descriptions
                    steps.forEachIndexed { index, step ->
                        bottomContent(index, step)
                    }
                },
                { // Area above the descriptions
                    // Only its height matters: it sets how far down the descriptions start, and it
                    // is measured at the full layout width.
                    Spacer(Modifier.fillMaxWidth().height(48.dp))
                },
                { // Track background
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(AppTheme.colorScheme.disabled.container)
                    )
                },
                { // One segment between each pair of adjacent steps
                    // Produces steps.size - 1 segments; segment i joins step i to i + 1 and is
                    // full when step i + 1 is unlocked, otherwise it takes the shared animated
                    // fraction. Whether it is drawn is decided at placement.
                    steps.zipWithNext { _, next ->
                        TrackSegment(if (next.isUnlocked()) 1f else segmentFillPercentages.value)
                    }
                },
            ),
            modifier = Modifier
                .horizontalScroll(scrollState)
                .horizontalScreenPadding(),
            measurePolicy = { measurables, constraints ->
                val medallionMeasurables = measurables[0]
                val descriptionMeasurables = measurables[1]
                val medallionWidth = medallionMeasurables.maxOf { it.maxIntrinsicWidth(constraints.maxHeight) }
                val edgeDescriptionWidth = listOf(descriptionMeasurables.first(), descriptionMeasurables.last())
                    .maxOf { it.maxIntrinsicWidth(constraints.maxHeight) }
                val edgePadding = 8.dp.roundToPx()
                val itemSpacing = 4.dp.roundToPx()
                val rowGap = 12.dp.roundToPx()
                val medallionPlaceables = medallionMeasurables.map { it.measure(constraints) }
                val descriptionPlaceables = descriptionMeasurables.mapIndexed { index, measurable ->
                    val width = when (index) {
                        // Both end descriptions share the wider of the two intrinsic widths, and
                        // middle ones get twice that minus a medallion; because end medallions sit
                        // at the outer edges and middle ones are centred, this spacing puts every
                        // medallion centre the same distance apart.
                        0 -> edgeDescriptionWidth // First step gets full width
                        measurables[1].lastIndex -> edgeDescriptionWidth // Last step gets full width
                        else -> edgeDescriptionWidth * 2 - medallionWidth
                    }
                    // Example at density 1: medallionWidth 40, edge width 100, three steps. Widths
                    // are 100, 160 and 100, contentWidth is 100 + 160 + 100 + 2 * 4 = 368, and
                    // layoutWidth is 368 + 2 * 8 = 384.
                    measurable.measure(constraints.copy(minWidth = width, maxWidth = width))
                }
                val contentWidth = descriptionPlaceables.sumOf { it.width } +
                        (descriptionPlaceables.size - 1) * itemSpacing
                val layoutWidth = contentWidth + edgePadding * 2
                val fullWidthConstraints = constraints.copy(minWidth = layoutWidth, maxWidth = layoutWidth)
                val backgroundPlaceables = measurables[2].map { it.measure(fullWidthConstraints) }
                val trackPlaceables = measurables[3].map {
                    // The grey bar is contentWidth - medallionWidth wide and is placed half a
                    // medallion in, so it runs from the first medallion centre to the last; in the
                    // example it spans 328 px, from x 28 to 356.
                    it.measure(fullWidthConstraints.copy(minWidth = 0, maxWidth = contentWidth - medallionWidth))
                }
                val segmentWidth = (contentWidth - medallionWidth * steps.size) / steps.lastIndex + 2.dp.roundToPx()
                val segmentPlaceables = measurables[4].map {
                    // segmentWidth is the gap between neighbouring medallions plus 2 dp, and each
                    // segment starts 1 dp inside its left medallion, so it overlaps both
                    // medallions by 1 dp. Example: (368 - 3 * 40) / 2 = 124 px gap, giving 126 px.
                    it.measure(fullWidthConstraints.copy(minWidth = 0, maxWidth = segmentWidth))
                }
                val backgroundHeight = backgroundPlaceables.sumOf { it.height }
                val descriptionHeight = descriptionPlaceables.maxOf { it.height }
                // Right edge of the filled progress, used as scroll target
                var progressEnd = 0

                layout(layoutWidth, backgroundHeight + rowGap + descriptionHeight) {
                    backgroundPlaceables.forEach { it.placeRelative(0, 0) }
                    trackPlaceables.forEach {
                        // Track and segments share y = 20 dp while medallions sit at y = 8 dp, so
                        // the 8 dp bar runs behind the medallion row.
                        it.placeRelative(edgePadding + medallionWidth / 2, 20.dp.roundToPx())
                    }
                    val descriptionY = backgroundHeight + rowGap
                    // currentX walks the description slots from left to right, and each medallion
                    // is positioned from its own description's slot.
                    var currentX = edgePadding
                    descriptionPlaceables.forEachIndexed { index, placeable ->
                        if (index == 0) {
                            // The first segment is always placed, even when nothing is unlocked,
                            // in which case the shared fraction shows step 0's progress.
                            medallionPlaceables[index].placeRelative(currentX, edgePadding)
                            segmentPlaceables.getOrNull(index)?.placeRelative(
                                currentX + medallionWidth - 1.dp.roundToPx(),
                                20.dp.roundToPx(),
                            )
                            // The fill end is the medallion's right edge minus 1 dp plus
                            // nextStepProgress percent of a segment. For example, a 40 px
                            // medallion at x 8 with progress 50 and 126 px segments gives 8 + 40 -
                            // 1 + 63 = 110, and maxOf keeps the furthest point over all placed
                            // steps.
                            progressEnd = maxOf(
                                progressEnd,
                                currentX + medallionWidth - 1.dp.roundToPx() +
                                        if (segmentPlaceables.getOrNull(index) != null) {
                                            (nextStepProgress / 100f * segmentWidth).roundToInt()
                                        } else {
                                            0
                                        },
                            )
                        } else if (index == descriptionPlaceables.lastIndex) {
                            // Align the last medallion with the end of its description
                            val medallionX = currentX + placeable.width - medallionPlaceables[index].width
                            // Right-aligning the medallion puts its centre at the end of the grey
                            // bar.
                            medallionPlaceables[index].placeRelative(medallionX, edgePadding)
                            // No segment follows the last step, so getOrNull returns null and the
                            // fill end only reaches this medallion's edge; this branch runs only
                            // when the last step is unlocked.
                            if (lastCompletedStepIndex >= index) {
                                segmentPlaceables.getOrNull(index)?.placeRelative(
                                    medallionX + medallionWidth - 1.dp.roundToPx(),
                                    20.dp.roundToPx(),
                                )
                                progressEnd = maxOf(
                                    progressEnd,
                                    medallionX + medallionWidth - 1.dp.roundToPx() +
                                            if (segmentPlaceables.getOrNull(index) != null) {
                                                (nextStepProgress / 100f * segmentWidth).roundToInt()
                                            } else {
                                                0
                                            },
                                )
                            }
                        } else {
                            // Center middle medallions above their description
                            val medallionX = currentX + (placeable.width - medallionPlaceables[index].width) / 2
                            medallionPlaceables[index].placeRelative(medallionX, edgePadding)
                            // Segments after the first are placed only up to the last unlocked
                            // step, and later ones are measured but never placed, so they are not
                            // drawn. The segment at lastCompletedStepIndex is the partly filled
                            // one, since its next step is locked.
                            if (lastCompletedStepIndex >= index) {
                                segmentPlaceables.getOrNull(index)?.placeRelative(
                                    medallionX + medallionWidth - 1.dp.roundToPx(),
                                    20.dp.roundToPx(),
                                )
                                progressEnd = maxOf(
                                    progressEnd,
                                    medallionX + medallionWidth - 1.dp.roundToPx() +
                                            if (segmentPlaceables.getOrNull(index) != null) {
                                                (nextStepProgress / 100f * segmentWidth).roundToInt()
                                            } else {
                                                0
                                            },
                                )
                            }
                        }
                        // All descriptions share the row at descriptionY whatever their heights,
                        // and currentX advances by width plus itemSpacing, the same sum used for
                        // contentWidth.
                        placeable.placeRelative(currentX, descriptionY)
                        currentX += placeable.width + itemSpacing
                    }
                    // Recomputed on every placement pass; a changed value recomposes
                    // ProgressTracker and restarts the LaunchedEffect keyed on it.
                    stepOffsetForScroll = progressEnd
                }
            }
        )
    }

    // Runs whenever the fill end moves but scrolls only while the flag is set. The target is the
    // fill end minus half the viewport, clamped to the scroll range, so a fill end of 110 with a
    // 200 px viewport scrolls to 10.
    LaunchedEffect(stepOffsetForScroll) {
        if (needsScrollToActiveStep) {
            // Center the end of the progress in the viewport
            scrollState.animateScrollTo(
                (stepOffsetForScroll - scrollState.viewportSize / 2).coerceIn(0, scrollState.maxValue),
                tween(durationMillis = 0, easing = FastOutSlowInEasing),
            )
            // Cleared after the first scroll so later relayouts do not pull the track back; a new
            // steps list sets it again through rememberSaveable(steps).
            needsScrollToActiveStep = false
        }
    }

    // Keyed on steps, so a new list moves the shared segment fraction to nextStepProgress / 100;
    // the zero-length tween makes this a jump rather than a visible animation.
    LaunchedEffect(steps) {
        segmentFillPercentages.animateTo(
            nextStepProgress / 100f,
            tween(durationMillis = 0, easing = FastOutSlowInEasing),
        )
    }
}

/**
 * Fills the given fraction of its maximum width, which the tracker caps at segmentWidth. Below
 * 0.99 the end corners are fully rounded so a partial fill ends in a cap, and above it they are
 * square so a full segment meets the next medallion flush. The background comes before
 * fillMaxWidth, so it paints only the reduced width.
 */
@Composable
fun TrackSegment(fill: Float) {
    Box(
        modifier = Modifier
            .background(
                SwatchColors.green,
                RoundedCornerShape(
                    topStartPercent = 0,
                    topEndPercent = if (fill > 0.99f) 0 else 100,
                    bottomEndPercent = if (fill > 0.99f) 0 else 100,
                    bottomStartPercent = 0,
                ),
            )
            .fillMaxWidth(fill)
            .height(8.dp)
    )
}

/**
 * Background colour, icon and tint all switch on isUnlocked: green with unlockedIcon in white, or
 * the disabled container with lockedIcon in the disabled content colour. The 8 dp padding around
 * the icon sets the width the tracker reads as medallionWidth.
 */
@Composable
fun Medallion(unlockable: Unlockable) {
    Box(
        modifier = Modifier
            .background(
                if (unlockable.isUnlocked()) SwatchColors.green else AppTheme.colorScheme.disabled.container,
                CircleShape,
            )
            .padding(8.dp)
    ) {
        Icon(
            painter = painterResource(if (unlockable.isUnlocked()) unlockable.unlockedIcon else unlockable.lockedIcon),
            contentDescription = null,
            tint = if (unlockable.isUnlocked()) White else AppTheme.colorScheme.disabled.content,
        )
    }
}

/**
 * The Box, Column and text alignment all follow position, so the first description keeps to the
 * start, the last to the end and middle ones centre, matching where the tracker places each
 * medallion.
 */
@Composable
fun <T> Description(
    position: StepPosition,
    step: T,
) where T : Unlockable, T : ProgressStep {
    val actionHandler = LocalActionHandler.current
    Box(
        modifier = Modifier.semantics(true) { },
        contentAlignment = when (position) {
            StepPosition.First -> Alignment.TopStart
            StepPosition.Last -> Alignment.TopEnd
            else -> Alignment.TopCenter
        }
    ) {
        // Clickable only when the step's action is not Action.NoneAction; a click dispatches that
        // action through the handler from LocalActionHandler, and actionLabel is resolved into the
        // accessibility click label.
        Column(
            modifier = Modifier.conditional(step.action != Action.NoneAction) {
                clickable(
                    interactionSource = null,
                    indication = ripple(),
                    onClickLabel = resolve(step.actionLabel),
                    onClick = {
                        actionHandler.dispatch(step.action)
                    }
                )
            },
            horizontalAlignment = when (position) {
                StepPosition.First -> Alignment.Start
                StepPosition.Middle -> Alignment.CenterHorizontally
                StepPosition.Last -> Alignment.End
            }
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title row shows an icon only when step.icon is non-null.
                step.icon?.let { icon ->
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                    )
                }

                Text(
                    text = step.title,
                    fontWeight = FontWeight.Bold,
                )
            }
            Text(
                text = step.description,
                textAlign = when (position) {
                    StepPosition.First -> TextAlign.Start
                    StepPosition.Middle -> TextAlign.Center
                    StepPosition.Last -> TextAlign.End
                }
            )
            // The visible label needs both an action and a label other than
            // DisplayText.NoneDisplayText; with an action but no label, the Column is still
            // clickable but shows no label.
            if (step.action != Action.NoneAction && step.actionLabel != DisplayText.NoneDisplayText) {
                Text(
                    text = step.actionLabel,
                    color = AppTheme.colorScheme.text.highlight,
                )
            }
        }
    }
}
