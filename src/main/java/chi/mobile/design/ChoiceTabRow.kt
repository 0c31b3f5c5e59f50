/*
 * Provides two themed tab rows that wrap the Material 3 tab rows and supply their own selection
 * indicators. ChoiceTabRow draws a bordered fixed row whose filled indicator animates its width
 * and corner radii as the selection moves. ScrollableChoiceTabRow draws a pill indicator whose two
 * edges are separate Animatables driven from inside a custom indicator layout, and overlays
 * gradient arrow buttons that page the shared ScrollState by one viewport. The arrows appear only
 * while the scroll state reports room to scroll in their direction.
 */
package chi.mobile.design

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import dimens.DefaultCornerRadius
import kotlinx.coroutines.launch
import ia.ChoiceTheme

/**
 * Fixed tab row with a filled indicator. selectedTabIndex must be a valid index into the tab
 * positions the row passes to the indicator, or indexing throws during composition.
 */
@Composable
fun ChoiceTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = ChoiceTheme.colors.surface.background,
    contentColor: Color = ChoiceTheme.colors.surface.content,
    indicator: @Composable (
        tabPositions: List<TabPosition>,
    ) -> Unit = @Composable { tabPositions: List<TabPosition> ->
        val indicatorWidth by animateDpAsState(
            targetValue = tabPositions[selectedTabIndex].width
        )

        // Only the outer corners of the first and last tab are rounded
        val cornerSizes = when (selectedTabIndex) {
            // The corner list order is topStart, topEnd, bottomStart, bottomEnd, so the first tab
            // rounds both start corners and the last tab rounds both end corners. With one tab,
            // index 0 is also lastIndex, but the first branch wins, so only the start corners are
            // rounded.
            0 -> listOf(DefaultCornerRadius, 0.dp, DefaultCornerRadius, 0.dp)
            tabPositions.lastIndex -> listOf(0.dp, DefaultCornerRadius, 0.dp, DefaultCornerRadius)
            else -> listOf(0.dp, 0.dp, 0.dp, 0.dp)
        }

        // Each corner animates on its own, so moving from tab 0 to a middle tab shrinks the start
        // corners from DefaultCornerRadius to 0 while the indicator slides.
        val topStart by animateDpAsState(targetValue = cornerSizes[0])
        val topEnd by animateDpAsState(targetValue = cornerSizes[1])
        val bottomStart by animateDpAsState(targetValue = cornerSizes[2])
        val bottomEnd by animateDpAsState(targetValue = cornerSizes[3])

        val indicatorShape = RoundedCornerShape(
            topStart = topStart,
            topEnd = topEnd,
            bottomStart = bottomStart,
            bottomEnd = bottomEnd
        )

        // zIndex(-1f) keeps the fill behind the tab labels. tabIndicatorOffset handles the
        // horizontal position, and the separately animated width lets the indicator resize as tabs
        // of different widths are selected.
        Box(
            modifier = Modifier
                .zIndex(-1f)
                .tabIndicatorOffset(tabPositions[selectedTabIndex])
                .fillMaxHeight()
                .width(indicatorWidth)
                .background(color = ChoiceTheme.colors.primary.main, shape = indicatorShape)
        )
    },
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit
) {
    // The caller's modifier and the border go on this wrapper, while the inner TabRow receives a
    // bare Modifier, so size and padding set by the caller apply outside the border.
    Box(
        modifier = modifier
            .border(
                width = 1.75.dp,
                color = ChoiceTheme.colors.primary.main,
                shape = ChoiceTheme.shapes.large
            )
    ) {
        TabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier,
            containerColor = containerColor,
            contentColor = contentColor,
            indicator = indicator,
            divider = divider,
            tabs = tabs
        )
    }
}

/**
 * Scrollable variant with a pill indicator. A caller can pass its own ScrollState to read or drive
 * the same scroll position the arrow buttons use.
 */
@Composable
fun ScrollableChoiceTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    containerColor: Color = ChoiceTheme.colors.surface.background,
    contentColor: Color = ChoiceTheme.colors.surface.content,
    edgePadding: Dp = ChoiceSpacing.spacing,
    indicator: @Composable TabIndicatorScope.() -> Unit = {
        val indicatorColor = ChoiceTheme.colors.primary.main
        var indicatorStart by remember { mutableStateOf<Animatable<Dp, AnimationVector1D>?>(null) }
        var indicatorEnd by remember { mutableStateOf<Animatable<Dp, AnimationVector1D>?>(null) }
        val indicatorScope = rememberCoroutineScope()
        val horizontalPadding = 16.dp

        Box(
            modifier = Modifier
                .tabIndicatorLayout { measurable, constraints, tabPositions ->
                    val targetStart = tabPositions[selectedTabIndex].left - horizontalPadding
                    // Both edges are shifted by the same padding, so at rest the indicator width
                    // equals the selected tab's width.
                    val targetEnd = tabPositions[selectedTabIndex].right - horizontalPadding

                    // The Animatables are created lazily on the first measure and start at their
                    // targets, so the indicator appears in place without sliding in. They are kept
                    // in remembered state so later measures reuse them.
                    val startAnimatable = indicatorStart
                        ?: Animatable(targetStart, Dp.VectorConverter).also { indicatorStart = it }
                    val endAnimatable = indicatorEnd
                        ?: Animatable(targetEnd, Dp.VectorConverter).also { indicatorEnd = it }

                    // The leading edge moves faster than the trailing one
                    if (endAnimatable.targetValue != targetEnd) {
                        // Measurement cannot suspend, so the animation is launched in the
                        // remembered scope. The targetValue check stops repeated measures from
                        // relaunching an animation toward the same target. Reading value below
                        // inside the layout block re-runs this layout on every animation frame.
                        indicatorScope.launch {
                            endAnimatable.animateTo(
                                targetValue = targetEnd,
                                animationSpec = if (endAnimatable.targetValue < targetEnd) {
                                    // The end edge uses the stiff spring when moving right and the
                                    // soft one when moving left. For example, going from a tab
                                    // spanning 100 to 200 dp to one spanning 300 to 420 dp, the
                                    // end moves from 184 to 404 quickly while the start moves from
                                    // 84 to 284 slowly, so the pill stretches and then contracts.
                                    spring(dampingRatio = 1f, stiffness = 1500f)
                                } else {
                                    spring(dampingRatio = 1f, stiffness = 400f)
                                }
                            )
                        }
                    }
                    if (startAnimatable.targetValue != targetStart) {
                        indicatorScope.launch {
                            startAnimatable.animateTo(
                                targetValue = targetStart,
                                animationSpec = if (startAnimatable.targetValue < targetStart) {
                                    // The start edge mirrors the end: it is slow when moving right
                                    // and fast when moving left, so the leading edge is always the
                                    // stiff one.
                                    spring(dampingRatio = 1f, stiffness = 400f)
                                } else {
                                    spring(dampingRatio = 1f, stiffness = 1500f)
                                }
                            )
                        }
                    }

                    // The edges are rounded to pixels before subtracting, so the placed width
                    // matches the gap between the placed edges exactly.
                    val endPx = endAnimatable.value.roundToPx()
                    val startPx = startAnimatable.value.roundToPx()
                    val indicatorWidth = endPx - startPx
                    // The indicator is measured at exactly the animated width, then placed at the
                    // animated start inside a layout that fills the incoming constraints.
                    val placeable = measurable.measure(
                        constraints.copy(minWidth = indicatorWidth, maxWidth = indicatorWidth)
                    )
                    layout(constraints.maxWidth, constraints.maxHeight) {
                        placeable.place(startPx, 0)
                    }
                }
                .padding(vertical = 8.dp)
                .fillMaxHeight()
                .drawWithContent {
                    // The pill is drawn after the vertical padding, so it is inset 8 dp top and
                    // bottom. The horizontal padding comes after the draw step, so it does not
                    // narrow the drawn shape. A corner radius of half the height gives fully round
                    // ends.
                    drawRoundRect(
                        color = indicatorColor,
                        cornerRadius = CornerRadius(size.height / 2),
                        style = Fill
                    )
                }
                .padding(horizontal = horizontalPadding)
                .zIndex(-1f)
        )
    },
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit
) {
    // Coroutine scope for the arrow buttons, since scrollBy suspends.
    val scope = rememberCoroutineScope()
    Box(
        modifier = Modifier
    ) {
        // The caller's modifier goes to the tab row itself. The surrounding Box exists only so the
        // arrow overlays can be aligned to its start and end.
        PrimaryScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = modifier,
            scrollState = scrollState,
            containerColor = containerColor,
            contentColor = contentColor,
            edgePadding = edgePadding,
            indicator = indicator,
            divider = divider,
            tabs = tabs
        )

        // The back arrow is shown only while content is scrolled past the start, and it slides in
        // and out using the default horizontal offsets.
        AnimatedVisibility(
            visible = scrollState.canScrollBackward,
            modifier = Modifier.align(Alignment.CenterStart),
            enter = slideInHorizontally(),
            exit = slideOutHorizontally(),
        ) {
            // The 120 dp gradient fades from the surface background to transparent, so tabs dim
            // under the arrow instead of being cut off sharply.
            Box(
                modifier = Modifier
                    .width(120.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                ChoiceTheme.colors.surface.background,
                                Color.Transparent
                            )
                        )
                    ),
                contentAlignment = Alignment.CenterStart
            ) {
                ChoiceIconButton(
                    colors = ChoiceIconButtonDefaults.iconButtonColors(),
                    modifier = Modifier.clearAndSetSemantics {
                        contentDescription = "NextTab"
                    },
                    onClick = {
                        scope.launch {
                            // Scrolls back one viewport width. ScrollState keeps the position
                            // within its range, so near the start the row stops at zero.
                            scrollState.scrollBy(-scrollState.viewportSize.toFloat())
                        }
                    }
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                        contentDescription = null
                    )
                }
            }
        }

        // Forward counterpart of the back arrow. The offset lambdas return the full width, so the
        // arrow slides in from the end edge and leaves toward it.
        AnimatedVisibility(
            visible = scrollState.canScrollForward,
            modifier = Modifier.align(Alignment.CenterEnd),
            enter = slideInHorizontally(initialOffsetX = { it }),
            exit = slideOutHorizontally(targetOffsetX = { it })
        ) {
            // The gradient runs in reverse here, becoming opaque toward the end edge where the
            // arrow sits.
            Box(
                modifier = Modifier
                    .width(120.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color.Transparent,
                                ChoiceTheme.colors.surface.background,
                            )
                        )
                    ),
                contentAlignment = Alignment.CenterEnd
            ) {
                ChoiceIconButton(
                    colors = ChoiceIconButtonDefaults.iconButtonColors(),
                    modifier = Modifier
                        .clearAndSetSemantics {}
                        .testTag("PreviousTab"),
                    onClick = {
                        scope.launch {
                            // Scrolls forward by one viewport width, limited by ScrollState to its
                            // maximum.
                            scrollState.scrollBy(scrollState.viewportSize.toFloat())
                        }
                    }
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null
                    )
                }
            }
        }
    }
}
