/*
 * Shows a horizontal Compose pager whose page count and selected page come from componentState,
 * and reports paging activity through onEventSent. One effect watches the pager's current page and
 * sends an event once it has been stable for the debounce window. A second effect scrolls the
 * pager whenever componentState.selectedPageIndex changes. Page size, edge padding, spacing,
 * alignment and fling distance are all chosen per breakpoint from uiModel. The measured pager
 * width feeds back into the padding, and each page's content comes from a feature looked up
 * through LocalSdkProvider.
 */
package com.raltetia.roktsdk.ui

import Uk.A_2
import Uk.K_2
import Uk.S_2
import Uk.t_2
import Uk.y_2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.raltetia.core.ui.a_2
import com.raltetia.roktsdk.di.LocalSdkProvider

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

import kotlin.math.ceil

private const val SNAP_VELOCITY_THRESHOLD: Int = 20
private const val OFFSCREEN_PAGE_COUNT: Int = 5
/**
 * Milliseconds the current page must stay unchanged before the page event is sent.
 */
private const val DEBOUNCE_SWIPEABLE_TIMEOUT: Long = 300L
/**
 * Filled with two integers by getAccessibilityDescription.
 */
private const val ACCESSIBILITY_READOUT_TEXT = "Page %d of %d"

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class, FlowPreview::class)
@Composable
@Suppress("LongParameterList")
internal fun Carousel(
    uiModel: t_2,
    windowSize: Long,
    breakpointIndex: Int,
    sdkState: RoktSdkState,
    componentState: y_2,
    onEventSent: (a_2) -> Unit,
    modifier: Modifier = Modifier,
) {
    val features = LocalSdkProvider.current.features
    val partnerAppConfig = LocalSdkProvider.current.partnerInfo.partnerAppConfigMode
    // The feature is found by its class key; if it is absent or of another type, composition fails
    // with IllegalStateException.
    val featureOne = features[Ek.a_2::class.java] as? Ek.a_2
        ?: throw IllegalStateException("Unable to find '${Ek.a_2::class.java}' feature.")

    // Breakpoint index limited to the last entry of the breakpoint list
    val safeBreakpointIndex =
        breakpointIndex.coerceAtMost(((uiModel.b()?.size ?: 0) - 1).coerceAtLeast(0))

    // The initial page is only read when the state is first remembered, so later selection changes
    // reach the pager through the effect keyed on selectedPageIndex. The pageCount lambda re-reads
    // totalCount.
    val pagerState = rememberPagerState(componentState.selectedPageIndex, pageCount = { componentState.totalCount })
    val focusRequester = remember { FocusRequester() }

    // Keyed on pagerState, so one collector lives as long as the pager state. Because of the
    // debounce, swiping from 2 to 3 to 4 within 300 ms sends one event, for page 4.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .debounce { DEBOUNCE_SWIPEABLE_TIMEOUT }
            .collect {
                onEventSent(
                    a_2.n_2(
                        it,
                        A_2.a(breakpointIndex, uiModel.h()),
                    ),
                )
            }
    }

    // Restarts on every selectedPageIndex change. The scroll is launched in sdkState's scope, so
    // cancelling this effect does not cancel the animation.
    LaunchedEffect(componentState.selectedPageIndex) {
        if (shouldAllowNavigateToNext(breakpointIndex, uiModel.h())) {
            sdkState.coroutineScope.launch {
                // Skips the animation and the focus request when the pager already shows the
                // selected page.
                if (componentState.selectedPageIndex != pagerState.currentPage) {
                    pagerState.animateScrollToPage(componentState.selectedPageIndex)
                    focusRequester.requestFocus()
                }
            }
        }
    }

    // Pager width in pixels, set by onSizeChanged. It is 0 until the first measure, so percentage
    // peek padding starts at 0 and is recomputed after layout.
    var viewWidth by remember { mutableStateOf(0) }

    // The cast throws ClassCastException if the value is not Sk.p_2.
    val cellTypeProperties = Sk.f_2.e(
        uiModel.i(),
        uiModel.g(),
        windowSize,
        componentState,
        breakpointIndex,
    ).value as Sk.p_2

    // Null when b() is null or the clamped index is missing.
    val viableItemPosition =
        uiModel.b()?.getOrNull(safeBreakpointIndex)?.value as K_2?

    val ctaStyles = Sk.f_2.f(
        cellTypeProperties,
        viableItemPosition,
        uiModel.i(),
        componentState.g(),
        uiModel.f(),
    )
    // focusRequester is placed before focusable so that requestFocus in the selection effect
    // targets this node. mergeDescendants = false keeps page semantics separate from the page
    // readout.
    val accessibleCarousel =
        Modifier
            .semantics(
                mergeDescendants = false,
                properties = {
                    contentDescription =
                        getAccessibilityDescription(
                            componentState.selectedPageIndex,
                            breakpointIndex,
                            uiModel,
                            componentState,
                        )
                },
            ).focusRequester(focusRequester)
            .focusable()
    Box(accessibleCarousel) {
        HorizontalPager(
            state = pagerState,
            modifier =
                modifier
                    .then(Sk.f_2.d(ctaStyles, componentState.g()))
                    .onSizeChanged { viewWidth = it.width },
            pageSize = carouselPageSize(breakpointIndex, uiModel.h()),
            contentPadding =
                getPeekThroughDimension(
                    breakpointIndex,
                    viewWidth,
                    uiModel.e(),
                    LocalDensity.current,
                    componentState.selectedPageIndex,
                    componentState.totalCount,
                    uiModel.h(),
                ),
            pageSpacing = (uiModel.d()?.getOrNull(safeBreakpointIndex)?.value ?: 0.dp),
            verticalAlignment = uiModel.c()[safeBreakpointIndex].value,
            flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                pagerSnapDistance = PagerSnapDistance.atMost(A_2.a(breakpointIndex, uiModel.h())),
            ),
            pageContent = { page ->
                featureOne.BindFeature(
                    page = page,
                    partnerConfigMode = partnerAppConfig,
                    carouselAutoPlay = {
                        if (it) {
                            // Only a true flag sends the event; false is ignored.
                            onEventSent(a_2.c_2)
                        }
                    },
                    eventCallback = {
                        if (it is a_2.r_2) {
                            // r_2 events are resent with isLastSlide set when A_2.a(...) is 1; all
                            // other events pass through unchanged.
                            onEventSent(
                                it.copy(
                                    isLastSlide = A_2.a(breakpointIndex, uiModel.h()) == 1,
                                ),
                            )
                        } else {
                            onEventSent(it)
                        }
                    },
                )

                LaunchedEffect(Unit) {
                    // Runs when each page enters composition, so a page that is disposed and later
                    // composed again sends this event again.
                    onEventSent(a_2.f_2(A_2.a(breakpointIndex, uiModel.h())))
                }
            },
        )
    }
}

// Each page takes an equal share of the available space for the viewable item count
private fun carouselPageSize(
    breakpointIndex: Int,
    viewableItemsList: List<Int>,
) = object : PageSize {
    // Integer division that ignores pageSpacing: 1000 px split by 3 gives 333 px per page. A
    // divisor of 0 throws ArithmeticException.
    override fun Density.calculateMainAxisPageSize(
        availableSpace: Int,
        pageSpacing: Int,
    ): Int = availableSpace / A_2.a(breakpointIndex, viewableItemsList)
}

/**
 * Page numbers are counted in groups of the A_2.a(...) value. With selectedPageIndex 4, a divisor
 * of 2 and totalCount 7, this reads "Page 3 of 4". String.format uses the default locale.
 */
private fun getAccessibilityDescription(
    selectedPageIndex: Int,
    breakpointIndex: Int,
    uiModel: t_2,
    componentState: y_2,
): String =
    String.format(
        ACCESSIBILITY_READOUT_TEXT,
        ceil(selectedPageIndex.toDouble() / A_2.a(breakpointIndex, uiModel.h())).toInt() + 1,
        ceil(componentState.totalCount.toDouble() / A_2.a(breakpointIndex, uiModel.h())).toInt(),
    )

@Composable
private fun getPeekThroughDimension(
    breakpointIndex: Int,
    viewWidth: Int,
    peekThroughSize: List<S_2>,
    density: Density,
    selectedPageIndex: Int,
    totalCount: Int,
    viableItemsList: List<Int>,
): PaddingValues {
    val position = A_2.a(breakpointIndex, viableItemsList)
    if (peekThroughSize.isEmpty()) {
        return PaddingValues(0.dp)
    }
    // Clamps to the last peek entry: breakpointIndex 3 with two entries uses index 1.
    val safeBreakpointIndex =
        if (breakpointIndex > peekThroughSize.size - 1) peekThroughSize.size - 1 else breakpointIndex
    val peekDimension = peekThroughSize[safeBreakpointIndex]
    val peekDpAmount =
        when (peekDimension) {
            is S_2.a_2 -> {
                peekDimension.value.dp
            }

            is S_2.b_2 -> {
                // Takes value percent of the measured pixel width and converts it to dp with the
                // current density.
                with(density) { (viewWidth.toFloat() * (peekDimension.value / 100)).toDp() }
            }
        }

    // No left peek on the first page, or in multi-item mode while selectedPageIndex <= position.
    // With position 3, index 2 gets 0 and index 4 gets the peek.
    val leftPeekDp =
        if (selectedPageIndex == 0 || (position > 1 && selectedPageIndex <= position)) {
            0.dp
        } else {
            peekDpAmount
        }
    // No right peek once the last items are showing. With position 3 and totalCount 10, index 7
    // gets 0 (7+3 >= 10) and index 6 peeks. With position 1 and totalCount 5, index 4 gets 0.
    val rightPeekDp =
        if ((position > 1 && selectedPageIndex + position >= totalCount) ||
            (position == 1 && selectedPageIndex >= totalCount - 1)
        ) {
            0.dp
        } else {
            peekDpAmount
        }

    return PaddingValues(start = leftPeekDp, end = rightPeekDp)
}

/**
 * True for an empty list. Otherwise it is true only when the clamped entry is at most 1: for [1,
 * 3] with breakpointIndex 5, index 1 holds 3, so the result is false and the selection effect does
 * not scroll.
 */
private fun shouldAllowNavigateToNext(
    breakpointIndex: Int,
    viableItemsList: List<Int>,
): Boolean {
    val viewableItemIndex = breakpointIndex

    return if (viableItemsList.isEmpty()) {
        true
    } else {
        viableItemsList[
            if (viewableItemIndex > viableItemsList.size - 1) {
                viableItemsList.size - 1
            } else {
                viewableItemIndex
            },
        ] <= 1
    }
}
