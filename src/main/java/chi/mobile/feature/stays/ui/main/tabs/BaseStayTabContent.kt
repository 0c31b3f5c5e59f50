/*
 * Shows a pull-to-refresh list of stays with an optional toggle for hiding cancelled stays, and a
 * bottom section that appears only once the list can no longer scroll forward. BaseStayTabContent
 * holds the refresh flag and a cancelled-stays configuration built from the stays and
 * StaysPreferences. It filters the stays, logs toggle changes to analytics and passes everything
 * to StayOptionsList. That list draws the toggle in a sticky header, then either the empty-state
 * content or one itemContent call per stay, and overlays ReportZenteLioSection, whose measured
 * height feeds back into the list's bottom padding. Toggle changes go back up through a callback;
 * row actions go through a wrapper that tracks button actions before calling resolveAction.
 */
package chi.mobile.feature.stays.ui.main.tabs

import analytics.AnalyticsTracker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceHorizontalDivider
import chi.mobile.design.ChoiceSwitch
import components.EmptyStaysContent
import stay.ui.base.ReportZenteLioSection
import app.stay.booking.StayAction
import app.stay.booking.StayState
import org.koin.compose.koinInject
import preferences.StaysPreferences
import resources.stringResource
import strings.StaysStrings
import app.resources4.FormattedText
import theme.AppTheme
import analytics3.AnalyticsScope

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun BaseStayTabContent(
    stays: List<StayState>,
    isRefreshing: Boolean,
    bottomLayoutActions: Pair<FormattedText, FormattedText>? = null,
    modifier: Modifier = Modifier,
    resolveAction: (StayAction) -> Unit,
    itemContent: @Composable (StayState) -> Unit,
) {
    // The tracker from this scope serves both the toggle-change events and the button-action
    // tracking further down.
    AnalyticsScope { analytics: AnalyticsTracker ->
        var refreshing by remember { mutableStateOf(isRefreshing) }
        val pullToRefreshState = rememberPullToRefreshState()
        val staysPreferences = koinInject<StaysPreferences>()
        // Remembered without keys, so showToggle and the starting showCancelledStays come from the
        // stays and preference seen on first composition; after that only onToggleCancelled
        // replaces this value.
        var cancelledStayConfiguration by remember {
            mutableStateOf(
                CancelledStayConfiguration(
                    showToggle = stays.any { it is StayState.UpcomingStay.Cancelled || it is StayState.PointsStay.Cancelled },
                    showCancelledStays = staysPreferences.showCancelledStays,
                ),
            )
        }
        // Recomputed when the stays or the configuration change. When cancelled stays are off, every
        // cancelled stay (upcoming or points) is dropped before reaching the list.
        val currentStays by remember(cancelledStayConfiguration, stays) {
            // Example: with one ordinary stay, one UpcomingStay.Cancelled and one
            // PointsStay.Cancelled, and showCancelledStays false, the list keeps just the ordinary
            // stay; with it true, all three pass through unchanged.
            derivedStateOf {
                if (cancelledStayConfiguration.showCancelledStays) {
                    stays
                } else {
                    stays.filterNot { stay -> stay is StayState.UpcomingStay.Cancelled || stay is StayState.PointsStay.Cancelled }
                }
            }
        }
        // Keyed on the whole configuration, so one event for the initial setting is logged on
        // first composition, and another each time the configuration is replaced.
        LaunchedEffect(cancelledStayConfiguration) {
            val eventName = if (cancelledStayConfiguration.showCancelledStays) {
                "ShowCancelledBtn"
            } else {
                "HideCancelledBtn"
            }
            analytics.trackEvent(eventName)
        }
        // onRefresh sets the local flag before dispatching StayAction.Refresh, so the indicator
        // shows at once rather than waiting on the caller.
        PullToRefreshBox(
            modifier = modifier.fillMaxSize(),
            isRefreshing = refreshing,
            onRefresh = {
                refreshing = true
                resolveAction(StayAction.Refresh)
            },
            state = pullToRefreshState,
        ) {
            // Persists the choice to preferences before replacing the configuration; the copy
            // keeps showToggle and re-keys both currentStays and the analytics effect.
            val onToggleCancelled: (Boolean) -> Unit = { shouldShow ->
                staysPreferences.showCancelledStays = shouldShow
                cancelledStayConfiguration = cancelledStayConfiguration.copy(
                    showCancelledStays = shouldShow,
                )
            }

            // Only ButtonAction is tracked, by its buttonLinkValue; every action, button or not,
            // still reaches resolveAction.
            val onAction: (StayAction) -> Unit = { action ->
                if (action is StayAction.ButtonAction) {
                    analytics.track(action.buttonLinkValue)
                }
                resolveAction(action)
            }
            StayOptionsList(
                stays = currentStays,
                onToggleCancelledChange = onToggleCancelled,
                onAction = onAction,
                itemContent = itemContent,
                bottomLayout = bottomLayoutActions,
                cancelledStayConfiguration = cancelledStayConfiguration,
            )
        }
    }
}

/**
 * The list and the bottom section share one Box, so the section overlays the list instead of
 * sitting below it.
 */
@Composable
private fun StayOptionsList(
    stays: List<StayState>,
    onToggleCancelledChange: (Boolean) -> Unit,
    onAction: (StayAction) -> Unit,
    itemContent: @Composable (StayState) -> Unit,
    bottomLayout: Pair<FormattedText, FormattedText>?,
    cancelledStayConfiguration: CancelledStayConfiguration,
) {
    val listState = rememberLazyListState()
    // Starts at zero, so the first frame pads only 36 dp until onSizeChanged reports the section's
    // real height.
    var bottomSectionSize by remember { mutableStateOf(IntSize.Zero) }
    Box(Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            // Leaves room below the last item for the bottom section.
            contentPadding = PaddingValues(
                bottom = with(LocalDensity.current) { bottomSectionSize.height.toDp() } + 36.dp,
            ),
        ) {
            // The header background keeps rows scrolling underneath from showing through; the
            // Column is emitted even when it has no toggle.
            stickyHeader {
                Column(
                    modifier = Modifier.background(AppTheme.colors.background.primary),
                ) {
                    if (cancelledStayConfiguration.showToggle) {
                        ShowCancelledStaysToggle(
                            isToggled = cancelledStayConfiguration.showCancelledStays,
                            onToggleChange = { onToggleCancelledChange(it) },
                        )
                    }
                }
            }

            // This also covers the case where every stay was cancelled and filtered out; the
            // single item stays blank when bottomLayout is null.
            if (stays.isEmpty()) {
                item {
                    if (bottomLayout != null) {
                        val (first, second) = bottomLayout
                        EmptyStaysContent(
                            first,
                            second,
                            Modifier.padding(AppTheme.spacing.medium),
                        ) { onAction(it) }
                    }
                }
            } else {
                items(stays) { stay ->
                    val isCancelledItem =
                        stay is StayState.UpcomingStay.Cancelled || stay is StayState.PointsStay.Cancelled
                    // Same rule as the filtering in BaseStayTabContent: a cancelled stay is drawn
                    // only while cancelled stays are shown.
                    if (cancelledStayConfiguration.showCancelledStays || !isCancelledItem) {
                        itemContent(stay)
                    }
                }
            }
        }

        // The section is always measured at full size, so its height is known for the list
        // padding, but it is drawn opaque only when the list cannot scroll forward. For example, a
        // list that fits on screen shows it at once; a longer list shows it only at the end.
        ReportZenteLioSection(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(AppTheme.spacing.medium)
                .onSizeChanged { bottomSectionSize = it }
                .alpha(if (!listState.canScrollForward) 1.0f else 0.0f)
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // The layout still reports the full size while skipping placement, so the
                    // space and measured height stay stable as the section appears and disappears.
                    layout(placeable.width, placeable.height) {
                        if (!listState.canScrollForward) placeable.place(0, 0)
                    }
                },
        ) { onAction(it) }
    }
}

/**
 * Draws the switch with a full-width 2 dp divider under it, separating the pinned header from the
 * rows.
 */
@Composable
private fun ShowCancelledStaysToggle(isToggled: Boolean, onToggleChange: (Boolean) -> Unit) {
    ChoiceSwitch(
        label = stringResource(StaysStrings.showCancelledStays()),
        checked = isToggled,
        onCheckedChange = { onToggleChange(it) },
        modifier = Modifier.fillMaxWidth(),
    )
    ChoiceHorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 2.dp,
    )
}
