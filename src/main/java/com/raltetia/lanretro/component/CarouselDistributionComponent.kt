/*
 * Renders a horizontally paged carousel of offer cards in which every page is sized to the tallest
 * card, and reports pager activity back as carousel events. Render first measures each card,
 * without placing it, at the width it will have inside the pager. It then composes the pager,
 * which reads that maximum height through shared state. The pager's measured width feeds back into
 * the peek-through padding on the next composition. A changed target index in the offer state
 * drives an animated scroll that blocks user scrolling and then returns focus to the carousel
 * container.
 */
package com.raltetia.lanretro.component

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import model.LayoutUiModel
import uistate.CarouselEvent
import uistate.CarouselOfferState

/**
 * Draws each card through the layout factory and takes container spacing, alignment and styling
 * from the modifier factory.
 */
internal class CarouselDistributionComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory,
): ComponentRenderer<LayoutUiModel.OtherCard> {

    @Composable
    override fun Render(
        model: LayoutUiModel.OtherCard,
        modifier: Modifier,
        isEnabled: Boolean,
        offerState: CarouselOfferState,
        isPrimary: Boolean,
        visibleCount: Int,
        onEventSent: (CarouselEvent) -> Unit
    ) {
        // lastIndex is the index of the last offer, so a lastIndex of 4 gives 5 pages and a
        // lastIndex of -1 gives none.
        val pagerState = rememberPagerState(
            pageCount = { offerState.lastIndex + 1 }
        )
        // Shared by the programmatic scroll coroutine and the pager's userScrollEnabled, so user
        // swipes are ignored while it is false.
        val scrollEnabled = remember { mutableStateOf(true) }
        val focusManager = LocalFocusManager.current
        val focusRequester = remember { FocusRequester() }
        val scope = rememberCoroutineScope()
        val targetIndex = offerState.targetIndex
        // Stays 0 until the pager reports its size, so the first composition computes peek padding
        // with zero width and a later one uses the real width.
        var widthPx = remember { mutableIntStateOf(0) }
        var pageHeightsDp = remember { mutableStateOf<List<Dp>>(emptyList()) }
        // Written during the measure pass and read by every page's height modifier.
        var maxPageHeightDp = remember { mutableStateOf(0.dp) }

        // The number of cards visible at once, which drives per-card width, page size and fling
        // snap distance below.
        val viewableItems = GroupedDistributionHelpers.getViewableItems(
            parentCount = visibleCount,
            styleList = model.viewableItemCounts,
            lastIndex = offerState.lastIndex
        )
        // Restarts on each change of the count, so the listener hears the initial value and then
        // each new one.
        LaunchedEffect(viewableItems) {
            onEventSent(
                CarouselEvent.ViewableItemsChanged(
                    viewableItems = viewableItems
                )
            )
        }

        val mod = modifierFactory.createModifier(
            styleList = model.containerProperties,
            visibleCount = visibleCount,
            isEnabled = isEnabled
        )

        // A null spacing means cards sit with no gap.
        val itemSpacing = mod.spacing?.value ?: 0f
        val contentPadding = CarouselHelpers.peekThroughPadding(
            visibleCount = visibleCount,
            totalWidthPx = widthPx.intValue,
            peekPct = model.peekThroughSize,
            maxCard = viewableItems
        )
        val layoutDirection = LocalLayoutDirection.current

        // snapshotFlow emits the starting page immediately and then each distinct new page, so
        // PageChanged also fires once on first composition.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect {
                onEventSent(CarouselEvent.PageChanged(it))
            }
        }

        // The work is launched into the composition's scope rather than run in the effect, so a
        // later targetIndex change does not cancel an animation already running.
        LaunchedEffect(targetIndex) {
            scope.launch {
                // Skips the scroll, the event and the focus change when the pager is already on
                // the requested page.
                if (targetIndex == pagerState.currentPage) return@launch

                // User scrolling is blocked while the pager animates to the requested page
                scrollEnabled.value = false
                // Suspends until the animation ends, so the event and the re-enabling of scrolling
                // happen only after the pager arrives.
                pagerState.animateScrollToPage(targetIndex)
                onEventSent(CarouselEvent.PageScrollRequested(targetIndex))
                scrollEnabled.value = true

                // Focus is cleared, then after a short pause it is requested on the container Box,
                // whose content description reflects the new offer state.
                focusManager.clearFocus(force = true)
                delay(10)
                focusRequester.requestFocus()
            }
        }

        Box(
            modifier = Modifier
                .semantics {
                    // Recomputed from the current offer state on each composition.
                    contentDescription = CarouselHelpers.describeOfferState(offerState)
                }
                .focusRequester(focusRequester)
                .focusable(),
        ) {
            SubcomposeLayout(
                modifier = Modifier
                    .fillMaxWidth(),
            ) { constraints ->
                val paddingStart = contentPadding.calculateStartPadding(layoutDirection)
                val paddingEnd = contentPadding.calculateEndPadding(layoutDirection)
                // Example: a maxWidth of 1000px with 24dp padding on each side at density 2 leaves
                // 904px. Three items with 8dp spacing take 16dp, which is 32px. perPx is then (904
                // - 32) / 3 = 290, truncated.
                val contentPx = constraints.maxWidth -
                        (paddingStart + paddingEnd).toPx()
                val spacingPx = (itemSpacing * (viewableItems - 1)).dp.toPx()
                val perPx = ((contentPx - spacingPx) / viewableItems).toInt()
                val itemConstraints = constraints.copy(
                    minWidth = perPx,
                    maxWidth = perPx
                )
                // Measure every page at its final width to find the tallest one
                val heightsDp = mutableListOf<Dp>()
                // Pages use integer slot ids and the pager uses pagerState as its id, so the two
                // kinds of subcomposition stay apart.
                for (i in 0 until pagerState.pageCount) {
                    // This copy only serves measurement, so its events are dropped.
                    val prePlaceables = subcompose(i) {
                        factory.renderModel(
                            model = LayoutUiModel.CardModel(ignoreHeights = true),
                            modifier = Modifier,
                            isEnabled = isEnabled,
                            offerState = offerState.copy(
                                forIndex = i,
                                visibleCount = viewableItems,
                            ),
                            isPrimary = isPrimary,
                            visibleCount = visibleCount,
                            onEventSent = {
                            },
                        )
                    }
                    // Only the first measurable of each page counts, and a page that emits nothing
                    // adds no height.
                    val pre = prePlaceables.firstOrNull()
                        ?.measure(itemConstraints)
                    if (pre != null) {
                        heightsDp.add(pre.height.toDp())
                    }
                }

                // Example: heights of 120, 160 and 140dp make every pager page 160dp tall. With no
                // heights the value is 0.dp.
                pageHeightsDp.value = heightsDp
                maxPageHeightDp.value = heightsDp.maxOrNull() ?: 0.dp

                // The pager is measured against the parent's constraints, and its size becomes
                // this layout's size.
                val measurables = subcompose(pagerState) {
                    HorizontalPager(
                        state = pagerState,
                        modifier = modifierFactory.createStyleModifier(
                            model.styles,
                            model.transitionProperties,
                            visibleCount,
                            isEnabled,
                            isPrimary,
                            offerState,
                        )
                            .then(Modifier)
                            .onSizeChanged {
                                // Feeds the peek-through padding calculation on the next
                                // composition.
                                widthPx.intValue = it.width
                            },
                        contentPadding = contentPadding,
                        pageSize = CarouselHelpers.createFixedPageSize(viewableItems),
                        pageSpacing = itemSpacing.dp,
                        verticalAlignment = BiasAlignment.Vertical(mod.verticalAlignmentBias),
                        flingBehavior = PagerDefaults.flingBehavior(
                            state = pagerState,
                            pagerSnapDistance = PagerSnapDistance.atMost(viewableItems),
                        ),
                        userScrollEnabled = scrollEnabled.value
                    ) { page ->
                        factory.renderModel(
                            model = LayoutUiModel.CardModel(),
                            modifier = Modifier.height(maxPageHeightDp.value),
                            isEnabled = isEnabled,
                            offerState = offerState.copy(
                                forIndex = page,
                                visibleCount = viewableItems,
                            ),
                            isPrimary = isPrimary,
                            visibleCount = visibleCount,
                            onEventSent = { event ->
                                scope.launch {
                                    // With a single visible card, interactions are re-sent with
                                    // isFirstPage set to true. Other events pass through
                                    // unchanged, and all of them are delivered from a launched
                                    // coroutine rather than inline.
                                    if (event is CarouselEvent.Interaction && viewableItems == 1) {
                                        onEventSent(event.copy(isFirstPage = true))
                                    } else {
                                        onEventSent(event)
                                    }
                                }
                            },
                        )
                    }
                }
                val pagerPlaceables = measurables.first().measure(constraints)

                // The pager fills the layout from its origin.
                layout(pagerPlaceables.width, pagerPlaceables.height) {
                    pagerPlaceables.place(0, 0)
                }
            }

            // Keyed on Unit, so Initialized is sent once each time the component enters
            // composition.
            LaunchedEffect(Unit) {
                onEventSent(CarouselEvent.Initialized)
            }
        }
    }
}
