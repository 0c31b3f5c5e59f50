/*
 * Renders a home-screen section of hotel tabs, with a tab row above the body of whichever tab is
 * selected. The composable builds a list of TabSpec entries, each pairing a label and icon with a
 * composable body. It keeps the selected position in saveable state and draws both the row and the
 * selected body from that one list. Hotel clicks in the nearby, recent and favorites bodies go
 * through private handlers that log an analytics event naming the clicked position, then pass the
 * hotel id to onHotelSelected.
 */
package chi.mobile.feature.home.base.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceTab
import chi.mobile.design.ScrollableChoiceTabRow
import chi.mobile.design.ThemeTokens
import app.resourceids.DestinationSpecs
import ia.ChoiceTheme
import analytics.AnalyticsProvider
import analytics.AnalyticsTracker
import ui.displaytext.DisplayText
import app.ui.text2.Text
import ig.UpcomingStaysLoaded
import hg.UpcomingStay
import home.choice.ui.RecentlyViewedHotels
import favorite.hotels.ui.FavoriteHotels
import hotels.nearby.ui.FenvoFen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dev.icerock.moko.resources.compose.painterResource
import app.resources4.Icon2

@Composable
internal fun HomeHotelOptions(
    upcomingStays: List<UpcomingStay>,
    onHotelSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This scope outlives single recompositions, so the nearby click handler can launch its
    // tracking call from a click callback, outside composition.
    val coroutineScope = rememberCoroutineScope()
    val analyticsTracker = AnalyticsProvider.tracker(moduleName = "Home")
    // The list is rebuilt only when upcomingStays changes. The upcoming tab is added first and
    // only for a non-empty list, so positions shift. With no stays, nearby is 0, recent is 1 and
    // favorites is 2. With stays, upcoming takes 0 and the others move to 1 through 3. The list
    // always holds at least three tabs.
    val tabs = remember(upcomingStays) {
        buildList {
            if (upcomingStays.isNotEmpty()) {
                add(
                    TabSpec(
                        label = DisplayText.resource(DestinationSpecs.upcomingLabel),
                        icon = ThemeTokens.upcomingIcon(),
                        content = {
                            UpcomingStaysLoaded(
                                upcomingStays = upcomingStays,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        },
                    ),
                )
            }
            add(
                TabSpec(
                    label = DisplayText.resource(DestinationSpecs.nearbyLabel),
                    icon = ThemeTokens.nearbyIcon(),
                    content = {
                        FenvoFen(onNearbyHotelClick = { index, hotelId ->
                            handleNearbyHotelSelected(
                                coroutineScope = coroutineScope,
                                analyticsTracker = analyticsTracker,
                                onHotelSelected = onHotelSelected,
                                index = index,
                                hotelId = hotelId,
                            )
                        })
                    },
                ),
            )
            add(
                TabSpec(
                    label = DisplayText.resource(DestinationSpecs.recentLabel),
                    icon = ThemeTokens.recentIcon(),
                    content = {
                        RecentlyViewedHotels(onHotelClick = { index, hotelId ->
                            handleRecentlyViewedSelected(
                                analyticsTracker = analyticsTracker,
                                onHotelSelected = onHotelSelected,
                                index = index,
                                hotelId = hotelId,
                            )
                        })
                    },
                ),
            )
            add(
                TabSpec(
                    label = DisplayText.resource(DestinationSpecs.favoritesLabel),
                    icon = ThemeTokens.favoritesIcon(),
                    content = {
                        FavoriteHotels(onHotelClick = { index, hotelId ->
                            handleFavoriteSelected(
                                analyticsTracker = analyticsTracker,
                                onHotelSelected = onHotelSelected,
                                index = index,
                                hotelId = hotelId,
                            )
                        })
                    },
                ),
            )
        }
    }
    // The state is keyed on tabs, so a rebuilt list starts again at 0, the first tab. It does not
    // keep an old position that may now point at a different tab. Otherwise the value survives
    // recreation through saved state.
    var selectedTabIndex by rememberSaveable(tabs) { mutableIntStateOf(0) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        ScrollableChoiceTabRow(
            selectedTabIndex = selectedTabIndex,
            edgePadding = 16.dp,
            divider = {},
        ) {
            // Each tab's selected flag compares the shared index with this tab's position in tabs,
            // the same index that picks the body below.
            tabs.forEachIndexed { index, tab ->
                ChoiceTab(
                    selected = selectedTabIndex == index,
                    color = ChoiceTheme.colorScheme.tab.surface,
                    contentColor = ChoiceTheme.colorScheme.tab.onSurface,
                    onClick = { selectedTabIndex = index },
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Only the selected tab draws its icon, so unselected tabs show their
                        // label alone.
                        if (selectedTabIndex == index) {
                            Icon(
                                painter = painterResource(tab.icon),
                                contentDescription = "",
                            )
                        }
                        Text(text = tab.label)
                    }
                }
            }
        }

        // The index stays within tabs because it is only set from positions produced by
        // forEachIndexed over this list, and it is reset to 0 whenever the list is rebuilt.
        tabs[selectedTabIndex].content()
    }
}

/**
 * Tracking runs in a launched coroutine, so onHotelSelected is called without waiting for it. With
 * a null tracker only the callback runs. A click at position 3 logs NearbyHotel_3.
 */
private fun handleNearbyHotelSelected(
    coroutineScope: CoroutineScope,
    analyticsTracker: AnalyticsTracker?,
    onHotelSelected: (String) -> Unit,
    index: Int,
    hotelId: String,
) {
    coroutineScope.launch {
        analyticsTracker?.trackEvent("NearbyHotel_$index")
    }
    onHotelSelected(hotelId)
}

/**
 * Unlike the nearby handler, this one tracks synchronously before calling back. A null tracker
 * skips the event but still forwards the hotel id.
 */
private fun handleRecentlyViewedSelected(
    analyticsTracker: AnalyticsTracker?,
    onHotelSelected: (String) -> Unit,
    index: Int,
    hotelId: String,
) {
    analyticsTracker?.trackEvent("RecentlyViewed_$index")
    onHotelSelected(hotelId)
}

/**
 * This handler follows the same order as the recently viewed one with a different event prefix, so
 * a click at position 0 logs Favorites_0 before onHotelSelected receives the id.
 */
private fun handleFavoriteSelected(
    analyticsTracker: AnalyticsTracker?,
    onHotelSelected: (String) -> Unit,
    index: Int,
    hotelId: String,
) {
    analyticsTracker?.trackEvent("Favorites_$index")
    onHotelSelected(hotelId)
}

/**
 * Holds one tab's icon, label and body. The tab row reads the icon and label for every entry, but
 * content is invoked only for the selected entry.
 */
private data class TabSpec(
    val icon: Icon2,
    val label: DisplayText,
    val content: @Composable () -> Unit,
)
